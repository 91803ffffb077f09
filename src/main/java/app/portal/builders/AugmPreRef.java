/*
 * Lets the "augmPre" attribute update a text input builder: the string is cast, forwarded through
 * the static access method and stored as plain text.
 */
package app.portal.builders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AugmPreRef extends FunctionReferenceImpl implements Function1 {
    AugmPreRef(Object obj) {
        super(1, obj, TextInputBuilder.class, "augmPre", "augmPre(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        // Returns Unit because the setter yields nothing.
        return Unit.INSTANCE;
    }

    public final void invoke(String p0) {
        TextInputBuilder.access$setAugmPre((TextInputBuilder) this.receiver, p0);
    }
}
