/*
 * Turns an attribute string into a Boolean with Boolean.parseBoolean. Only "true", in any letter
 * case, gives true; every other string, null included, gives false.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;



final class BooleanParser extends Lambda implements Function1 {
    public static final BooleanParser INSTANCE = new BooleanParser();

    BooleanParser() {
        super(1);
    }

    public final Boolean parse(String it) {
        return Boolean.parseBoolean(it);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object value) {
        return parse((String) value);
    }
}
