/*
 * Turns a bgColor attribute value into a color int by passing the string to ColorResolver; a null
 * value fails the Kotlin null check before any resolution happens.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BgColorParser extends Lambda implements Function1 {
    public static final BgColorParser INSTANCE = new BgColorParser();

    BgColorParser() {
        super(1);
    }

    public final Integer parseColor(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return ColorResolver.INSTANCE.resolve(it);
    }

    @Override
    public Object invoke(Object value) {
        String p0 = (String) value;
        return this.parseColor(p0);
    }
}
