/*
 * Parses a bgOpacity value as hexadecimal and keeps only the low byte, so "80" gives 128, "FF"
 * gives 255 and "1FF" also gives 255; a string that is not hex throws NumberFormatException.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.CharsKt;

final class BgOpacityParser extends Lambda implements Function1 {
    public static final BgOpacityParser INSTANCE = new BgOpacityParser();

    BgOpacityParser() {
        super(1);
    }

    public final Integer parseOpacity(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Integer.parseInt(it, CharsKt.checkRadix(16)) & 0xFF;
    }

    @Override
    public Object invoke(Object value) {
        String p0 = (String) value;
        return this.parseOpacity(p0);
    }
}
