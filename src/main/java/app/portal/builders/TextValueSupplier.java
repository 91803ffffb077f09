/*
 * Returns a text input's current value each time it is invoked, so the page reads the field's
 * content on demand.
 */
package app.portal.builders;

import com.fenbeza.portal.view.TextInput;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TextValueSupplier extends Lambda implements Function0 {
    final TextInput input;

    TextValueSupplier(TextInput input) {
        super(0);
        this.input = input;
    }

    @Override
    public final String invoke() {
        return this.input.getValue();
    }
}
