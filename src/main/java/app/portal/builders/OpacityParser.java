/*
 * Parses an opacity attribute as a hexadecimal integer, so "ff" gives 255 and "80" gives 128.
 * TextBuilder uses the result as the alpha component of its text color.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.CharsKt;

final class OpacityParser extends Lambda<Integer> implements Function1<String, Integer> {
    public static final OpacityParser INSTANCE = new OpacityParser();

    OpacityParser() {
        super(1);
    }

    public final Integer parse(final String it) {
        // A null input throws here at once instead of reaching parseInt.
        Intrinsics.checkNotNullParameter(it, "it");
        return Integer.parseInt(it, CharsKt.checkRadix(16));
    }

    @Override
    public Integer invoke(final String s) {
        return this.parse(s);
    }
}
