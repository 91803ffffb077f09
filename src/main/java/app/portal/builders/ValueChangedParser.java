/*
 * Identity parser for the onValueChanged attribute: the string comes back unchanged, and
 * ToggleBuilder uses it as the navigation path for selection changes.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;



final class ValueChangedParser extends Lambda implements Function1 {
    public static final ValueChangedParser INSTANCE = new ValueChangedParser();

    ValueChangedParser() {
        super(1);
    }

    public final String parse(String it) {
        return it;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object value) {
        return parse((String) value);
    }
}
