/*
 * Carries the bet that RemoveByIdHandler took out of the round so that, applied to a GameListener,
 * it calls onBetSettled with the game and that bet, which is no longer in the list.
 */
package app.game.commands;

import app.game.Game;
import app.game.GameListener;
import game.state.Bet;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* synthetic class */
final class RemoveByIdRef extends Lambda implements Function1 {
    final Game game;
    final Bet bet;

    RemoveByIdRef(Game game, Bet bet) {
        super(1);
        this.game = game;
        this.bet = bet;
    }

    public final void invokeListener(GameListener listener) {
        Intrinsics.checkNotNullParameter(listener, "$this$invoke");
        listener.onBetSettled(game, bet);
    }

    @Override
    public Object invoke(Object obj) {
        invokeListener((GameListener) obj);
        return Unit.INSTANCE;
    }
}
