/*
 * Turns the text input builder's input mode setter into a one-argument function for the
 * "inputMode" attribute, which accepts text, float, password or integer.
 */
package app.portal.builders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class InputModeRef extends FunctionReferenceImpl implements Function1 {
    InputModeRef(Object obj) {
        super(1, obj, TextInputBuilder.class, "inputMode", "inputMode(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String p0) {
        // An unknown mode name makes the setter throw IllegalArgumentException.
        TextInputBuilder.access$setInputMode((TextInputBuilder) this.receiver, p0);
    }
}
