/*
 * Bound function reference that attach registers on the game's pending bets with a BetManager as
 * receiver; each call casts its game and status arguments and forwards them to
 * BetManager.handleStatus.
 */
package app.aviator.ui2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import app.game.Game;
import app.game.GameState;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;


import kotlin.jvm.internal.Intrinsics;

final class StatusObserver extends FunctionReferenceImpl implements Function2 {
    StatusObserver(Object receiver) {
        // The name and signature strings only describe the reference; the invoke override below
        // does not use them.
        super(2, receiver, BetManager.class, "onGameStatusChanged", "onGameStatusChanged(Lcom/fenbeza/coreapp/rm/aviator/model/AviatorGame;Lcom/fenbeza/coreapp/rm/aviator/model/AviatorStatus;)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        onStatusChanged((Game) obj, (GameState) obj2);
        return Unit.INSTANCE;
    }

    public final void onStatusChanged(Game game, GameState status) {
        Intrinsics.checkNotNullParameter(game, "p0");
        Intrinsics.checkNotNullParameter(status, "p1");
        // The receiver is the BetManager given to the constructor, cast back before the call.
        BetManager.handleStatus((BetManager) receiver, game, status);
    }
}
