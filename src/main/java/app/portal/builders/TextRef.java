/*
 * Wraps the text input builder's text setter for the "text" attribute; the value is reduced to
 * plain text and used as the input's initial content.
 */
package app.portal.builders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class TextRef extends FunctionReferenceImpl implements Function1 {
    TextRef(Object obj) {
        super(1, obj, TextInputBuilder.class, "text", "text(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast fails on non-String arguments.
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String p0) {
        TextInputBuilder.access$setText((TextInputBuilder) this.receiver, p0);
    }
}
