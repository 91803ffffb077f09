package app.panel.transition;

import app.aviator.ui2.BetController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound reference to the receiver's doneCollect; the receiver is cast to BetController only when
 * invoked.
 */
final class CollectDoneRef extends FunctionReferenceImpl implements Function0 {
    CollectDoneRef(Object o) {
        super(0, o, BetController.class, "doneCollect", "doneCollect()V", 0);
    }

    @Override
    public Object invoke() {
        invokeDoneCollect();
        return Unit.INSTANCE;
    }

    public final void invokeDoneCollect() {
        ((BetController) receiver).doneCollect();
    }
}
