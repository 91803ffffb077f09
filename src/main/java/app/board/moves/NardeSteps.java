/*
 * Turns each unflagged step of a Narde move into a GameListener event: a bear-off becomes
 * onCheckerGained, a step out of home onCheckerLost, and any other step onCheckerMoved. Flagged
 * legs are not handled, so they make applyMove throw, and completion fires no event.
 */
package app.board.moves;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.zalnovio.Move;
import app.zalnovio.Step;
import app.game2.CribbageGame;
import app.game2.GameListener;

final class NardeSteps extends MoveProcessor {
    public NardeSteps(CribbageGame nardeGame, Move move) {
        super(nardeGame, move);
        Intrinsics.checkNotNullParameter(nardeGame, "nardeGame");
        Intrinsics.checkNotNullParameter(move, "move");
    }

    @Override
    protected void onPieceGained(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
        getGame().getListeners().forEachObserver(listener -> {
            GameListener gameListener = (GameListener) listener;
            Intrinsics.checkNotNullParameter(gameListener, "$this$invoke");
            // Colour and index come from the origin, since the destination is the bear-off area.
            gameListener.onCheckerGained(getGame(), step.getFrom().isWhite(), step.getFrom().getIndex());
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onPieceMoved(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
        getGame().getListeners().forEachObserver(listener -> {
            GameListener gameListener = (GameListener) listener;
            Intrinsics.checkNotNullParameter(gameListener, "$this$invoke");
            // Colour comes from the origin; both indices are CheckerLocation indices, not raw path
            // point numbers.
            gameListener.onCheckerMoved(getGame(), step.getFrom().isWhite(), step.getFrom().getIndex(), step.getTo().getIndex());
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onPieceLost(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
        getGame().getListeners().forEachObserver(listener -> {
            GameListener gameListener = (GameListener) listener;
            Intrinsics.checkNotNullParameter(gameListener, "$this$invoke");
            // The destination is used here, since the origin is home; its colour is the one that
            // chose which score dropped.
            gameListener.onCheckerLost(getGame(), step.getTo().isWhite(), step.getTo().getIndex());
            return Unit.INSTANCE;
        });
    }
}
