/*
 * Stateless callback that resetBets passes to forEachEntry; for each entry it ignores the seat and
 * calls resetAutoBet on the controller.
 */
package app.aviator.ui2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import game.state.Seat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResetHandlerAction extends Lambda implements Function2 {
    public static final ResetHandlerAction INSTANCE = new ResetHandlerAction();

    ResetHandlerAction() {
        super(2);
    }

    public final void resetHandler(Seat index, BetController handler) {
        Intrinsics.checkNotNullParameter(index, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(handler, "handler");
        handler.resetAutoBet();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casts the untyped arguments and returns Unit, as Function2 requires.
        resetHandler((Seat) obj, (BetController) obj2);
        return Unit.INSTANCE;
    }
}
