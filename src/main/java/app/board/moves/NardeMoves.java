/*
 * Narde game controller: selection goes to applyNardeEntry, movement to applyNardeSteps and undo
 * to applyNardeLast. Each casts getGame() to CribbageGame, which throws ClassCastException for any
 * other game type.
 */
package app.board.moves;

import kotlin.jvm.internal.Intrinsics;

import app.zalnovio.GameStateBase;
import app.zalnovio.Move;
import app.game2.CribbageGame;

public final class NardeMoves extends GameController {
    public NardeMoves(GameStateBase boardState) {
        super(boardState);
        Intrinsics.checkNotNullParameter(boardState, "boardState");
    }

    @Override
    public void onPieceSelected(Move move) {
        Intrinsics.checkNotNullParameter(move, "move");
        MoveApplierKt.applyNardeEntry((CribbageGame) getGame(), move);
    }

    @Override
    public void onPieceMoved(Move move) {
        Intrinsics.checkNotNullParameter(move, "move");
        MoveApplierKt.applyNardeSteps((CribbageGame) getGame(), move);
    }

    @Override
    public void onMoveUndone(Move move) {
        Intrinsics.checkNotNullParameter(move, "move");
        // The move passed in is the one to reverse; applyNardeLast inverts it.
        MoveApplierKt.applyNardeLast((CribbageGame) getGame(), move);
    }
}
