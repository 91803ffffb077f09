/*
 * Wraps the text input builder's label setter for the "label" attribute; a non-empty plain-text
 * label later makes the input show its header.
 */
package app.portal.builders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class LabelRef extends FunctionReferenceImpl implements Function1 {
    LabelRef(Object obj) {
        super(1, obj, TextInputBuilder.class, "label", "label(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast fails with ClassCastException for non-String input.
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String p0) {
        TextInputBuilder.access$setLabel((TextInputBuilder) this.receiver, p0);
    }
}
