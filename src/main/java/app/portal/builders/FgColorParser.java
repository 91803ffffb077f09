/*
 * Converts an fgColor attribute string into a color int by handing it to ColorResolver, the same
 * resolver TextBuilder uses for its default text color. invoke casts its untyped argument and
 * delegates to parse.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;



final class FgColorParser extends Lambda implements Function1 {
    public static final FgColorParser INSTANCE = new FgColorParser();

    FgColorParser() {
        super(1);
    }

    public final Integer parse(String it) {
        return ColorResolver.INSTANCE.resolve(it);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object value) {
        return parse((String) value);
    }
}
