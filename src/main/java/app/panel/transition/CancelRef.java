package app.panel.transition;

import app.aviator.ui2.BetController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound reference to the receiver's cancel; the receiver is cast to BetController only when
 * invoked.
 */
final class CancelRef extends FunctionReferenceImpl implements Function0 {
    CancelRef(Object o) {
        super(0, o, BetController.class, "cancel", "cancel()V", 0);
    }

    @Override
    public Object invoke() {
        invokeCancel();
        return Unit.INSTANCE;
    }

    public final void invokeCancel() {
        ((BetController) receiver).cancel();
    }
}
