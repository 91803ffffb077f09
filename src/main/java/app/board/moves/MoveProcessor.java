/*
 * Walks a move's path one leg at a time, where each leg joins two neighbouring Pairs of a point
 * number and a Boolean flag. An unflagged leg becomes a Step for the mover's colour, is applied to
 * the board, may change a score and goes to one hook. A flagged leg goes whole to onDirectMove,
 * which throws unless a subclass overrides it. onComplete runs once after the last leg.
 */
package app.board.moves;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import app.zalnovio.CheckerLocation;
import app.zalnovio.Move;
import app.zalnovio.Step;
import app.game2.Game;

abstract class MoveProcessor {
    private final Game game;
    private final Move move;

    public MoveProcessor(Game game, Move move) {
        Intrinsics.checkNotNullParameter(game, "game");
        Intrinsics.checkNotNullParameter(move, "move");
        this.game = game;
        this.move = move;
    }

    public final Game getGame() {
        return game;
    }

    public final Move getMove() {
        return move;
    }

    public final void applyMove() {
        // ArraysKt.first throws NoSuchElementException on an empty path; a one-entry path runs no
        // leg and only calls onComplete.
        Pair previous = (Pair) ArraysKt.first(move.getPath());
        int length = move.getPath().length;
        int index = 1;
        while (index < length) {
            Pair next = move.getPath()[index];
            // A flagged point is handled by the subclass as a whole
            if ((Boolean) next.getSecond()) {
                // The flag is read from the destination pair, so the start pair's flag never picks
                // the branch.
                onDirectMove(previous, next);
            } else {
                CheckerLocation.Companion companion;
                Step step = new Step((companion = CheckerLocation.Companion).fromPoint(((Number) previous.getFirst()).intValue(), move.isWhite()),
                        companion.fromPoint(((Number) next.getFirst()).intValue(), move.isWhite()));
                // The board changes before any score or hook, so hooks see the board after the
                // step.
                game.getBoard().applyStep(step);
                if (step.isToBearOff()) {
                    // A bear-off raises targetScore when the destination is white and score
                    // otherwise, e.g. a white bear-off with targetScore 5 leaves it at 6.
                    if (step.getTo().isWhite()) {
                        Game current = game;
                        current.setTargetScore(current.getTargetScore() + 1);
                    } else {
                        Game current = game;
                        current.setScore(current.getScore() + 1);
                    }
                    onPieceGained(step);
                } else if (step.isFromHome()) {
                    if (step.getTo().isWhite()) {
                        Game current = game;
                        current.setTargetScore(current.getTargetScore() - 1);
                    } else {
                        Game current = game;
                        current.setScore(current.getScore() - 1);
                    }
                    onPieceLost(step);
                } else {
                    // Every other unflagged step lands here; ZalnovioStepBase splits it further.
                    onPieceMoved(step);
                }
            }
            index++;
            // previous moves on after every pair, flagged or not, so the next leg starts where
            // this one ended.
            previous = next;
        }
        onComplete();
    }

    protected void onPieceGained(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
    }

    protected void onPieceMoved(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
    }

    protected void onPieceLost(Step step) {
        Intrinsics.checkNotNullParameter(step, "step");
    }

    protected void onComplete() {}

    protected void onDirectMove(Pair from, Pair to) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        // A flagged leg aborts applyMove here, after earlier legs are already on the board.
        throw new UnsupportedOperationException();
    }
}
