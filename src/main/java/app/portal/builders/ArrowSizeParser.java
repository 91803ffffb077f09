/*
 * Converts an arrowSize attribute, a whole number of dp in decimal, into a float pixel size via
 * dpToPxFloat; a string such as "2.5" makes Integer.parseInt throw NumberFormatException.
 */
package app.portal.builders;

import app.util.DimensionKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ArrowSizeParser extends Lambda implements Function1 {
    public static final ArrowSizeParser INSTANCE = new ArrowSizeParser();

    ArrowSizeParser() {
        super(1);
    }

    public final Float parseArrowSize(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return DimensionKt.dpToPxFloat(Integer.parseInt(it));
    }

    @Override
    public Object invoke(Object value) {
        String p0 = (String) value;
        return this.parseArrowSize(p0);
    }
}
