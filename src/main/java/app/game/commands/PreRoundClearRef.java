/*
 * Holds only the game; when notifyListeners applies it to a GameListener, it calls onGameChanged,
 * so listeners reread the whole game after PreRoundHandler has emptied the round's bets.
 */
package app.game.commands;

import app.game.Game;
import app.game.GameListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* synthetic class */
final class PreRoundClearRef extends Lambda implements Function1 {
    final Game game;

    PreRoundClearRef(Game game) {
        super(1);
        this.game = game;
    }

    public final void invokeListener(GameListener listener) {
        Intrinsics.checkNotNullParameter(listener, "$this$invoke");
        listener.onGameChanged(game);
    }

    @Override
    public Object invoke(Object obj) {
        invokeListener((GameListener) obj);
        return Unit.INSTANCE;
    }
}
