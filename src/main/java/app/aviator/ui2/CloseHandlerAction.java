/*
 * Stateless callback that closeBets passes to the bet map's forEachEntry; for each seat and
 * controller entry it ignores the seat and unbinds the controller's view.
 */
package app.aviator.ui2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import game.state.Seat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CloseHandlerAction extends Lambda implements Function2 {
    public static final CloseHandlerAction INSTANCE = new CloseHandlerAction();

    CloseHandlerAction() {
        super(2);
    }

    public final void closeHandler(Seat index, BetController handler) {
        Intrinsics.checkNotNullParameter(index, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(handler, "handler");
        handler.unbindView();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casts the untyped pair and returns Unit, because a Kotlin Function2 must return a value.
        closeHandler((Seat) obj, (BetController) obj2);
        return Unit.INSTANCE;
    }
}
