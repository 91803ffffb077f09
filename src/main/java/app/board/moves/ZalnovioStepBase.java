/*
 * Splits MoveProcessor's unscored steps for Zalnovio games into three hooks and keeps the
 * StackGame's firstCount and secondCount in step with the board: white uses firstCount, the other
 * colour secondCount. Flagged legs are treated as hits: the opponent's checker on the target goes
 * to its start and the opponent's count rises before our checker moves. Subclasses override the
 * empty hooks to report events.
 */
package app.board.moves;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.zalnovio.CheckerLocation;
import app.zalnovio.Move;
import app.zalnovio.Step;
import app.game2.StackGame;

abstract class ZalnovioStepBase extends MoveProcessor {
    private final StackGame bgGame;

    public ZalnovioStepBase(StackGame bgGame, Move move) {
        super(bgGame, move);
        Intrinsics.checkNotNullParameter(bgGame, "bgGame");
        Intrinsics.checkNotNullParameter(move, "move");
        this.bgGame = bgGame;
    }

    @Override
    protected final void onPieceMoved(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
        // The bar is checked first, so a step from the bar straight into home counts only as
        // leaving the bar.
        if (step.isFromBar()) {
            if (step.getFrom().isWhite()) {
                StackGame stackGame = bgGame;
                // E.g. a white checker entering from the bar with firstCount 2 leaves it at 1.
                stackGame.setFirstCount(stackGame.getFirstCount() - 1);
            } else {
                StackGame stackGame = bgGame;
                stackGame.setSecondCount(stackGame.getSecondCount() - 1);
            }
            onLeavingStep(step);
            return;
        }
        // Entering home raises the same colour's count by one.
        if (step.isToHome()) {
            if (step.getFrom().isWhite()) {
                StackGame stackGame = bgGame;
                stackGame.setFirstCount(stackGame.getFirstCount() + 1);
            } else {
                StackGame stackGame = bgGame;
                stackGame.setSecondCount(stackGame.getSecondCount() + 1);
            }
            onEnteringStep(step);
            return;
        }
        onNeutralStep(step);
    }

    @Override
    protected void onDirectMove(Pair from, Pair to) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        // First move the opponent's checker off the target point to its start, then move ours
        CheckerLocation.Companion companion;
        // The hit checker's location is the target point's index for the mover's colour, expressed
        // again with of() for the opponent's colour.
        Step entry = new Step((companion = CheckerLocation.Companion).of(companion.fromPoint(((Number) to.getFirst()).intValue(), getMove().isWhite()).getIndex(), !getMove().isWhite()),
                companion.getStart(!getMove().isWhite()));
        getGame().getBoard().applyStep(entry);
        if (getMove().isWhite()) {
            StackGame stackGame = bgGame;
            // A white mover adds to secondCount, the opponent's count, and a black mover to
            // firstCount.
            stackGame.setSecondCount(stackGame.getSecondCount() + 1);
        } else {
            StackGame stackGame = bgGame;
            stackGame.setFirstCount(stackGame.getFirstCount() + 1);
        }
        Step moveStep = new Step(companion.fromPoint(((Number) from.getFirst()).intValue(), getMove().isWhite()),
                companion.fromPoint(((Number) to.getFirst()).intValue(), getMove().isWhite()));
        getGame().getBoard().applyStep(moveStep);
        // Only a bar origin changes our count here; a flagged leg into home does not raise it,
        // unlike onPieceMoved.
        if (moveStep.isFromBar()) {
            if (getMove().isWhite()) {
                StackGame stackGame = bgGame;
                stackGame.setFirstCount(stackGame.getFirstCount() - 1);
            } else {
                StackGame stackGame = bgGame;
                stackGame.setSecondCount(stackGame.getSecondCount() - 1);
            }
        }
        // from and to are the 1-based board positions of the step (25 for the bar).
        onDirectMoveEnd(getMove().isWhite(), moveStep.getFrom().getIndex(), moveStep.getTo().getIndex());
    }

    public final StackGame getBgGame() {
        return bgGame;
    }

    /**
     * Empty by default; ZalnovioBarEntry keeps it empty, while ZalnovioSteps reports the step.
     */
    protected void onDirectMoveEnd(boolean white, int from, int to) {}

    protected void onLeavingStep(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
    }

    protected void onNeutralStep(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
    }

    protected void onEnteringStep(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
    }
}
