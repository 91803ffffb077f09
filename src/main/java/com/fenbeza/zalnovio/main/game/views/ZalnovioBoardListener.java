/*
 * Turns game move events into checker animations on a ZalnovioBoardView. Each callback finds its
 * stacks and hands them to the board's move controller. Board points are looked up by 1-based
 * position; the bar is one of two kicked stacks, chosen by comparing getOpponentState().isActive()
 * with isMine. When the two are equal, the mover's own checkers use the "my" kicked stack and
 * checkers hit by the mover go to the opponent's, and the other way round when they differ.
 * Callbacks that move a checker of the mover also update the end counts, and refresh rebuilds both
 * kicked stacks from the game's counts.
 */
package com.fenbeza.zalnovio.main.game.views;

import java.util.ArrayList;
import java.util.List;

import app.checkers.board.OpponentMoveHandler;
import app.game2.Game;
import app.game2.MoveListener;
import app.game2.StackGame;
import app.zalnovio.Color2;
import app.zalnovio.StackState;

public final class ZalnovioBoardListener extends BoardGameListener implements MoveListener {
    private final ZalnovioBoardView zalnovioBoardView;

    public ZalnovioBoardListener(ZalnovioBoardView boardView) {
        super(boardView);
        this.zalnovioBoardView = boardView;
    }

    private final void updateKickedStacks(StackGame game) {
        // White takes getFirstCount and black getSecondCount. A color goes to my kicked stack when
        // it equals the opponent's active flag. If the opponent is not active, black (false) goes
        // to mine and white to the opponent's.
        for (boolean myColor : new Boolean[]{true, false}) {
            StackState stackState = myColor ? new StackState(Color2.WHITE, game.getFirstCount()) : new StackState(Color2.BLACK, game.getSecondCount());
            if (game.getOpponentState().isActive() == myColor) {
                this.zalnovioBoardView.getMyKickedStack().setState(stackState);
            } else {
                this.zalnovioBoardView.getOppoKickedStack().setState(stackState);
            }
        }
    }

    @Override
    public void onEnteredFromBar(StackGame game, boolean isMine, int toPosition) {
        ZalnovioBoardView boardView = this.zalnovioBoardView;
        KickedCheckerStack from = game.getOpponentState().isActive() == isMine ? boardView.getMyKickedStack() : boardView.getOppoKickedStack();
        // Positions are 1-based, so position 1 is list index 0.
        boardView.getCheckerMoveController().moveStack(from, boardView.getStacks().get(toPosition - 1));
        updateEndCounts(boardView, game);
    }

    @Override
    public void onCheckersKicked(StackGame game, boolean isMine, int[] kickedPositions) {
        ZalnovioBoardView boardView = this.zalnovioBoardView;
        KickedCheckerStack to = game.getOpponentState().isActive() == isMine ? boardView.getOppoKickedStack() : boardView.getMyKickedStack();
        OpponentMoveHandler checkerMoveController = boardView.getCheckerMoveController();
        // Collects the stack for each kicked position in order; an empty array yields an empty
        // list.
        List<HighlightedCheckerStack> kickedStacks = new ArrayList<>(kickedPositions.length);
        for (int position : kickedPositions) {
            kickedStacks.add(boardView.getStacks().get(position - 1));
        }
        checkerMoveController.moveAllToKicked(kickedStacks, to);
    }

    @Override
    public void onReturnedToBar(StackGame game, boolean isMine, int fromPosition) {
        ZalnovioBoardView boardView = this.zalnovioBoardView;
        KickedCheckerStack to = game.getOpponentState().isActive() == isMine ? boardView.getMyKickedStack() : boardView.getOppoKickedStack();
        boardView.getCheckerMoveController().moveStack(boardView.getStacks().get(fromPosition - 1), to);
        updateEndCounts(boardView, game);
    }

    @Override
    public void onKickedCheckersReturned(StackGame game, boolean isMine, int[] kickedPositions) {
        ZalnovioBoardView boardView = this.zalnovioBoardView;
        KickedCheckerStack from = game.getOpponentState().isActive() == isMine ? boardView.getOppoKickedStack() : boardView.getMyKickedStack();
        OpponentMoveHandler checkerMoveController = boardView.getCheckerMoveController();
        List<HighlightedCheckerStack> kickedStacks = new ArrayList<>(kickedPositions.length);
        for (int position : kickedPositions) {
            kickedStacks.add(boardView.getStacks().get(position - 1));
        }
        checkerMoveController.restoreFromKicked(kickedStacks, from);
    }

    // Positions outside 1..24 stand for the mover's bar.
    @Override
    public void onMoveUndone(StackGame game, boolean isMine, int fromPosition, int toPosition) {
        ZalnovioBoardView boardView = this.zalnovioBoardView;
        KickedCheckerStack kickedStack = game.getOpponentState().isActive() == isMine ? boardView.getOppoKickedStack() : boardView.getMyKickedStack();
        // A position of 1 to 24 is a board point. Any other position uses the mover's kicked
        // stack, chosen by the same rule as in onEnteredFromBar.
        HighlightedCheckerStack fromStack = 1 <= fromPosition && fromPosition < 25 ? boardView.getStacks().get(fromPosition - 1) : game.getOpponentState().isActive() == isMine ? boardView.getMyKickedStack() : boardView.getOppoKickedStack();
        // The positions are passed here as (to, from), while onCheckerMoved passes them to
        // moveAndKick as (from, to).
        boardView.getCheckerMoveController().revertKick(toPosition, fromPosition, boardView.getStacks().get(toPosition - 1), fromStack, kickedStack);
        updateEndCounts(boardView, game);
    }

    // Positions outside 1..24 stand for the mover's bar.
    @Override
    public void onCheckerMoved(StackGame game, boolean isMine, int fromPosition, int toPosition) {
        ZalnovioBoardView boardView = this.zalnovioBoardView;
        // This is the stack a hit checker would go to, the same one onCheckersKicked picks.
        KickedCheckerStack kickedStack = game.getOpponentState().isActive() == isMine ? boardView.getOppoKickedStack() : boardView.getMyKickedStack();
        HighlightedCheckerStack fromStack = 1 <= fromPosition && fromPosition < 25 ? boardView.getStacks().get(fromPosition - 1) : game.getOpponentState().isActive() == isMine ? boardView.getMyKickedStack() : boardView.getOppoKickedStack();
        boardView.getCheckerMoveController().moveAndKick(fromPosition, toPosition, fromStack, boardView.getStacks().get(toPosition - 1), kickedStack);
        updateEndCounts(boardView, game);
    }

    @Override
    public void refresh(Game game) {
        super.refresh(game);
        // The cast means refresh accepts only a StackGame; any other Game causes a
        // ClassCastException after the base refresh has run.
        updateKickedStacks((StackGame) game);
    }
}
