package app.panel.transition;

import app.aviator.ui2.BetController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound reference to the receiver's sendCollect; the receiver is cast to BetController only when
 * invoked.
 */
final class CollectSendRef extends FunctionReferenceImpl implements Function0 {
    CollectSendRef(Object o) {
        super(0, o, BetController.class, "sendCollect", "sendCollect()V", 0);
    }

    @Override
    public Object invoke() {
        invokeSendCollect();
        return Unit.INSTANCE;
    }

    public final void invokeSendCollect() {
        ((BetController) receiver).sendCollect();
    }
}
