/*
 * Converts a lineSize attribute, a whole number of dp in decimal, into a float pixel size via
 * dpToPxFloat; a string such as "1.5" makes Integer.parseInt throw NumberFormatException.
 */
package app.portal.builders;

import app.util.DimensionKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LineSizeParser extends Lambda implements Function1 {
    public static final LineSizeParser INSTANCE = new LineSizeParser();

    LineSizeParser() {
        super(1);
    }

    public final Float parseLineSize(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return DimensionKt.dpToPxFloat(Integer.parseInt(it));
    }

    @Override
    public Object invoke(Object value) {
        String p0 = (String) value;
        return this.parseLineSize(p0);
    }
}
