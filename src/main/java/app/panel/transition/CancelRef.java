/*
 * Bound function reference that lets the action button call cancelBet on the BetController passed
 * in as receiver. invoke and Supplier.get both end up in invokeCancel and return Unit.
 */
package app.panel.transition;

import app.aviator.ui2.BetController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import functional.Supplier;

final class CancelRef extends FunctionReferenceImpl implements Function0, Supplier {
    CancelRef(Object o) {
        super(0, o, BetController.class, "cancelBet", "cancelBet()V", 0);
    }

    @Override
    public Object invoke() {
        invokeCancel();
        return Unit.INSTANCE;
    }

    // The action button runs its actions through Supplier.get.
    @Override
    public Object get() {
        return invoke();
    }

    public final void invokeCancel() {
        ((BetController) receiver).cancelBet();
    }
}
