package app.board.moves;

import kotlin.jvm.internal.Intrinsics;

import app.zalnovio.GameStateBase;
import app.zalnovio.Move;
import app.game2.StackGame;

/**
 * Routes the three controller callbacks to the zalnovio appliers. getGame() must return a
 * StackGame, or each cast throws ClassCastException.
 */
public final class ZalnovioMoves extends GameController {
    public ZalnovioMoves(GameStateBase boardState) {
        super(boardState);
        Intrinsics.checkNotNullParameter(boardState, "boardState");
    }

    @Override
    public void onPieceSelected(Move move) {
        Intrinsics.checkNotNullParameter(move, "move");
        MoveApplierKt.applyZalnovioEntry((StackGame) getGame(), move);
    }

    @Override
    public void onPieceMoved(Move move) {
        Intrinsics.checkNotNullParameter(move, "move");
        MoveApplierKt.applyZalnovioSteps((StackGame) getGame(), move);
    }

    @Override
    public void onMoveUndone(Move move) {
        Intrinsics.checkNotNullParameter(move, "move");
        // The move passed in is the one being undone; applyZalnovioLast inverts it with undo()
        // before applying.
        MoveApplierKt.applyZalnovioLast((StackGame) getGame(), move);
    }
}
