/*
 * Applies a Narde move's legs through MoveProcessor without per-step events, then tells the game's
 * listeners once, through onMoveFinished, that the move is done.
 */
package app.board.moves;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.zalnovio.Move;
import app.game2.CribbageGame;
import app.game2.GameListener;

final class NardeFinish extends MoveProcessor {
    public NardeFinish(CribbageGame nardeGame, Move move) {
        super(nardeGame, move);
        Intrinsics.checkNotNullParameter(nardeGame, "nardeGame");
        Intrinsics.checkNotNullParameter(move, "move");
    }

    @Override
    protected void onComplete() {
        // Runs after all legs, so listeners see the final board and scores.
        getGame().getListeners().forEachObserver(listener -> {
            GameListener gameListener = (GameListener) listener;
            Intrinsics.checkNotNullParameter(gameListener, "$this$invoke");
            gameListener.onMoveFinished(getGame());
            return Unit.INSTANCE;
        });
    }
}
