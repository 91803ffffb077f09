/*
 * Reports each kind of leg of a Zalnovio move while ZalnovioStepBase and MoveProcessor change the
 * board, counts and scores. Bear-offs, steps out of home and neutral steps go to GameListeners,
 * while bar entries, arrivals home and flagged hit legs go to MoveListeners. No event fires when
 * the move completes.
 */
package app.board.moves;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.zalnovio.Move;
import app.zalnovio.Step;
import app.game2.GameListener;
import app.game2.MoveListener;
import app.game2.StackGame;

/**
 * Zalnovio event reporting. MoveListener events go through getBgGame().getTimer(), GameListener
 * events through getListeners().
 */
final class ZalnovioSteps extends ZalnovioStepBase {
    public ZalnovioSteps(StackGame bgGame, Move move) {
        super(bgGame, move);
        Intrinsics.checkNotNullParameter(bgGame, "bgGame");
        Intrinsics.checkNotNullParameter(move, "move");
    }

    @Override
    protected void onPieceGained(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
        getGame().getListeners().forEachObserver(listener -> {
            GameListener gameListener = (GameListener) listener;
            Intrinsics.checkNotNullParameter(gameListener, "$this$invoke");
            // The origin is reported, since the destination is the bear-off area.
            gameListener.onCheckerGained(getGame(), step.getFrom().isWhite(), step.getFrom().getIndex());
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onPieceLost(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
        getGame().getListeners().forEachObserver(listener -> {
            GameListener gameListener = (GameListener) listener;
            Intrinsics.checkNotNullParameter(gameListener, "$this$invoke");
            // The destination is reported, since the origin is home.
            gameListener.onCheckerLost(getGame(), step.getTo().isWhite(), step.getTo().getIndex());
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onDirectMoveEnd(boolean white, int from, int to) {
        getBgGame().getTimer().forEachObserver(listener -> {
            MoveListener moveListener = (MoveListener) listener;
            Intrinsics.checkNotNullParameter(moveListener, "$this$invoke");
            // Colour comes from the move rather than the white argument; onDirectMove fills that
            // argument from the same move, so both agree.
            moveListener.onCheckerMoved(getBgGame(), getMove().isWhite(), from, to);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onLeavingStep(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
        getBgGame().getTimer().forEachObserver(listener -> {
            MoveListener moveListener = (MoveListener) listener;
            Intrinsics.checkNotNullParameter(moveListener, "$this$invoke");
            // Only the entry point is reported; the bar origin is left implied.
            moveListener.onEnteredFromBar(getBgGame(), getMove().isWhite(), step.getTo().getIndex());
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onNeutralStep(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
        getGame().getListeners().forEachObserver(listener -> {
            GameListener gameListener = (GameListener) listener;
            Intrinsics.checkNotNullParameter(gameListener, "$this$invoke");
            // Unlike the MoveListener hooks, this one takes its colour from the step's origin.
            gameListener.onCheckerMoved(getGame(), step.getFrom().isWhite(), step.getFrom().getIndex(), step.getTo().getIndex());
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onEnteringStep(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
        getBgGame().getTimer().forEachObserver(listener -> {
            MoveListener moveListener = (MoveListener) listener;
            Intrinsics.checkNotNullParameter(moveListener, "$this$invoke");
            // Only the origin index is sent, since the destination is home.
            moveListener.onMovedToHome(getBgGame(), getMove().isWhite(), step.getFrom().getIndex());
            return Unit.INSTANCE;
        });
    }
}
