/*
 * Bound function reference that routes the collect button's main action to markCollectPressed on
 * the BetController receiver. invoke and Supplier.get both reach invokeDoneCollect and return
 * Unit.
 */
package app.panel.transition;

import app.aviator.ui2.BetController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import functional.Supplier;

final class CollectDoneRef extends FunctionReferenceImpl implements Function0, Supplier {
    CollectDoneRef(Object o) {
        super(0, o, BetController.class, "markCollectPressed", "markCollectPressed()V", 0);
    }

    @Override
    public Object invoke() {
        invokeDoneCollect();
        return Unit.INSTANCE;
    }

    // The action button runs its actions through Supplier.get.
    @Override
    public Object get() {
        return invoke();
    }

    public final void invokeDoneCollect() {
        ((BetController) receiver).markCollectPressed();
    }
}
