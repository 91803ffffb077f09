/*
 * Forwards the "maxLength" attribute to the text input builder, which parses it as an integer; any
 * nonzero value turns on the input's footer.
 */
package app.portal.builders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class MaxLengthRef extends FunctionReferenceImpl implements Function1 {
    MaxLengthRef(Object obj) {
        super(1, obj, TextInputBuilder.class, "maxLength", "maxLength(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String p0) {
        // Non-numeric text throws NumberFormatException inside the setter.
        TextInputBuilder.access$setMaxLength((TextInputBuilder) this.receiver, p0);
    }
}
