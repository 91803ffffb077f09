/*
 * Callback built by BetManager.saveState around one Bundle; forEachEntry calls it once per entry,
 * so all controllers write into the same Bundle while the seat is ignored.
 */
package app.aviator.ui2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import game.state.Seat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

final class SaveHandlerAction extends Lambda implements Function2 {
    final Bundle stateCache;

    SaveHandlerAction(Bundle stateCache) {

        super(2);
        // Kept for the whole pass, so every saveHandler call writes into this one Bundle.
        this.stateCache = stateCache;
    }

    public final void saveHandler(Seat index, BetController betHandler) {
        Intrinsics.checkNotNullParameter(index, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(betHandler, "betHandler");
        betHandler.saveState(stateCache);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        saveHandler((Seat) obj, (BetController) obj2);
        return Unit.INSTANCE;
    }
}
