/*
 * Forwards the "minLength" attribute string to the text input builder's setter through its static
 * access method, where it is parsed as a decimal integer.
 */
package app.portal.builders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class MinLengthRef extends FunctionReferenceImpl implements Function1 {
    MinLengthRef(Object obj) {
        super(1, obj, TextInputBuilder.class, "minLength", "minLength(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String p0) {
        // A value such as "abc" throws NumberFormatException in the setter.
        TextInputBuilder.access$setMinLength((TextInputBuilder) this.receiver, p0);
    }
}
