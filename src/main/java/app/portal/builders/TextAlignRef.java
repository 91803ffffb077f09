/*
 * Wraps the text input builder's alignment setter for the "textAlign" attribute, which maps left,
 * center and right to horizontal gravity values.
 */
package app.portal.builders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class TextAlignRef extends FunctionReferenceImpl implements Function1 {
    TextAlignRef(Object obj) {
        super(1, obj, TextInputBuilder.class, "textAlign", "textAlign(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String p0) {
        // Any other name makes the setter throw IllegalArgumentException.
        TextInputBuilder.access$setTextAlign((TextInputBuilder) this.receiver, p0);
    }
}
