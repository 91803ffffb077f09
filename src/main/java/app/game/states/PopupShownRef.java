/*
 * Function reference to onViewShown, passed by PopupTurnState.onStart to showPopup; when the
 * popup's entrance finishes, it calls onViewShown, which by default completes the state.
 */
package app.game.states;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/* synthetic class */
final class PopupShownRef extends FunctionReferenceImpl implements Function0 {
    PopupShownRef(Object receiver) {
        super(0, receiver, PopupTurnState.class, "onViewShown", "onViewShown()V", 0);
    }

    @Override
    public Object invoke() {
        invokeShown();
        return Unit.INSTANCE;
    }

    public final void invokeShown() {
        ((PopupTurnState) receiver).onViewShown();
    }
}
