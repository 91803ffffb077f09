package app.panel.transition;

import app.aviator.ui2.BetController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound reference to the receiver's place; the receiver is cast to BetController only when
 * invoked.
 */
final class PlaceRef extends FunctionReferenceImpl implements Function0 {
    PlaceRef(Object o) {
        super(0, o, BetController.class, "place", "place()V", 0);
    }

    @Override
    public Object invoke() {
        invokePlace();
        return Unit.INSTANCE;
    }

    public final void invokePlace() {
        ((BetController) receiver).place();
    }
}
