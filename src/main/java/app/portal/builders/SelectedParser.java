/*
 * Identity parser for the selected attribute: the string comes back unchanged, and ToggleBuilder
 * later matches it against the item keys.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;



final class SelectedParser extends Lambda implements Function1 {
    public static final SelectedParser INSTANCE = new SelectedParser();

    SelectedParser() {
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
