/*
 * Exposes the text input builder's action setter as a one-argument function for the "action"
 * attribute, forwarding the value through the builder's static access method.
 */
package app.portal.builders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ActionRef extends FunctionReferenceImpl implements Function1 {
    ActionRef(Object obj) {
        super(1, obj, TextInputBuilder.class, "action", "action(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-String argument fails here with a ClassCastException.
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String p0) {
        TextInputBuilder.access$setAction((TextInputBuilder) this.receiver, p0);
    }
}
