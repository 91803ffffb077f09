/*
 * Six static entry points apply a Move to a game in the same way. Each checks its arguments for
 * null, builds one processor for the move, or for move.undo() in the two undo variants, runs its
 * applyMove and then calls validateScores on the game. Zalnovio variants take a StackGame and
 * Narde variants a CribbageGame. The processor chosen decides which listener events fire.
 */
package app.board.moves;

import kotlin.jvm.internal.Intrinsics;

import app.zalnovio.Move;
import app.game2.CribbageGame;
import app.game2.StackGame;

public abstract class MoveApplierKt {
    public static final void applyZalnovioEntry(StackGame game, Move move) {
        Intrinsics.checkNotNullParameter(game, "<this>");
        Intrinsics.checkNotNullParameter(move, "move");
        new ZalnovioBarEntry(game, move).applyMove();
        // validateScores runs only after applyMove returns, so it checks the scores and counts
        // left by every leg; if applyMove throws, it is skipped.
        game.validateScores();
    }

    public static final void applyNardeEntry(CribbageGame game, Move move) {
        Intrinsics.checkNotNullParameter(game, "<this>");
        Intrinsics.checkNotNullParameter(move, "move");
        // NardeFinish reports nothing per step, only onMoveFinished once the whole path is
        // applied.
        new NardeFinish(game, move).applyMove();
        game.validateScores();
    }

    public static final void applyZalnovioSteps(StackGame game, Move move) {
        Intrinsics.checkNotNullParameter(game, "<this>");
        Intrinsics.checkNotNullParameter(move, "move");
        new ZalnovioSteps(game, move).applyMove();
        game.validateScores();
    }

    public static final void applyNardeSteps(CribbageGame game, Move move) {
        Intrinsics.checkNotNullParameter(game, "<this>");
        Intrinsics.checkNotNullParameter(move, "move");
        new NardeSteps(game, move).applyMove();
        game.validateScores();
    }

    public static final void applyZalnovioLast(StackGame game, Move lastMove) {
        Intrinsics.checkNotNullParameter(game, "<this>");
        Intrinsics.checkNotNullParameter(lastMove, "lastMove");
        // Zalnovio undo goes through ZalnovioMoveApplier, which restores hits; Narde undo
        // reuses NardeSteps on the inverted move.
        new ZalnovioMoveApplier(game, lastMove.undo()).applyMove();
        game.validateScores();
    }

    public static final void applyNardeLast(CribbageGame game, Move lastMove) {
        Intrinsics.checkNotNullParameter(game, "<this>");
        Intrinsics.checkNotNullParameter(lastMove, "lastMove");
        // The inverted move runs through the same NardeSteps as a forward move, so it fires the
        // same gained, moved and lost events.
        new NardeSteps(game, lastMove.undo()).applyMove();
        game.validateScores();
    }
}
