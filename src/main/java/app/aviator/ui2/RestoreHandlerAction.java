/*
 * Callback built by BetManager.restoreState around a single Bundle; forEachEntry calls it once per
 * entry, and each controller restores itself from that same Bundle while the seat is ignored.
 */
package app.aviator.ui2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import game.state.Seat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

final class RestoreHandlerAction extends Lambda implements Function2 {
    /**
     * Shared by every controller visited in one restore pass.
     */
    final Bundle stateCache;

    RestoreHandlerAction(Bundle stateCache) {

        super(2);
        this.stateCache = stateCache;
    }

    public final void restoreHandler(Seat index, BetController betHandler) {
        Intrinsics.checkNotNullParameter(index, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(betHandler, "betHandler");
        betHandler.restoreState(stateCache);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        restoreHandler((Seat) obj, (BetController) obj2);
        return Unit.INSTANCE;
    }
}
