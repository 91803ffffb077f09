/*
 * Exposes the text input builder's augmPost setter as a one-argument function for the "augmPost"
 * attribute; the value has its markup stripped before it is stored.
 */
package app.portal.builders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AugmPostRef extends FunctionReferenceImpl implements Function1 {
    AugmPostRef(Object obj) {
        super(1, obj, TextInputBuilder.class, "augmPost", "augmPost(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        // Unit stands for the setter's empty result.
        return Unit.INSTANCE;
    }

    public final void invoke(String p0) {
        TextInputBuilder.access$setAugmPost((TextInputBuilder) this.receiver, p0);
    }
}
