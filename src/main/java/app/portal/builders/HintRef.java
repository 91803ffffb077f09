/*
 * Wraps the text input builder's hint setter for the "hint" attribute; the hint is stored as plain
 * text and, if non-empty, enables the footer.
 */
package app.portal.builders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class HintRef extends FunctionReferenceImpl implements Function1 {
    HintRef(Object obj) {
        super(1, obj, TextInputBuilder.class, "hint", "hint(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // Only String values get past this cast.
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String p0) {
        TextInputBuilder.access$setHint((TextInputBuilder) this.receiver, p0);
    }
}
