/*
 * Wraps the text input builder's error setter as a one-argument function for the "error"
 * attribute; a non-empty error later turns on the input's footer.
 */
package app.portal.builders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ErrorRef extends FunctionReferenceImpl implements Function1 {
    ErrorRef(Object obj) {
        super(1, obj, TextInputBuilder.class, "error", "error(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast fails with ClassCastException for non-String input.
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String p0) {
        TextInputBuilder.access$setError((TextInputBuilder) this.receiver, p0);
    }
}
