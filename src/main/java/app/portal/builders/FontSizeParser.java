/*
 * Parses a fontSize attribute as a decimal integer, so "14" gives 14. A non-numeric string makes
 * Integer.parseInt throw NumberFormatException rather than fall back to a default.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;



final class FontSizeParser extends Lambda implements Function1 {
    public static final FontSizeParser INSTANCE = new FontSizeParser();

    FontSizeParser() {
        super(1);
    }

    public final Integer parse(String it) {
        return Integer.parseInt(it);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object value) {
        return parse((String) value);
    }
}
