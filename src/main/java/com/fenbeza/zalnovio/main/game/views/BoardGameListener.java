/*
 * Keeps a GameBoardView in step with a Game by reacting to GameListener callbacks. Some callbacks
 * only forward to GameListenerDefaults. The others update one part of the board: an avatar
 * countdown, a checker animation through the board's checker move controller, the end counts, the
 * doubling die or the watcher count. refresh redraws everything through updateAll. Wherever a
 * callback or game value names a side, the code compares it with
 * game.getOpponentState().isActive() to choose between the board's local views and its opponent
 * views. Checker callbacks pass 1-based stack indices, which are shifted down by one to reach the
 * view's stack list.
 */
package com.fenbeza.zalnovio.main.game.views;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.zalnovio.Color2;
import app.zalnovio.DoublingState;
import app.zalnovio.RoundPhase;
import app.zalnovio.StackState;

import app.emoji.ui.EmojiView.EmojiType;

import app.game2.DoubleOfferTurn;
import app.game2.EmptyTurn;
import app.game2.Game;
import app.game2.GameListener;
import app.game2.MoveTurn;
import app.game2.PassTurn;
import app.game2.Turn;

import java.util.Iterator;

import android.view.View;

public class BoardGameListener implements GameListener {
    /**
     * Every callback updates the views of this board; it is set once in the constructor and never
     * replaced.
     */
    private final GameBoardView boardView;

    public BoardGameListener(GameBoardView boardView) {
        Intrinsics.checkNotNullParameter(boardView, "boardView");
        this.boardView = boardView;
    }

    /**
     * Puts one color's count into the done stack belonging to that color. White is counted with
     * getTargetScore and black with getScore. The stack is the local one when opponent-state
     * activity equals white. For example, with the opponent state inactive, the white call fills
     * the opponent done stack and the black call fills the local one, so one call per color fills
     * both stacks.
     */
    private final void updateDoneStacks(GameBoardView board, Game game, boolean white) {
        Color2 color = white ? Color2.WHITE : Color2.BLACK;
        StackState state = new StackState(color, white ? game.getTargetScore() : game.getScore());
        if (game.getOpponentState().isActive() == white) {
            board.getMyDoneStack().setState(state);
        } else {
            board.getOppoDoneStack().setState(state);
        }
    }

    /**
     * Places the cube in CENTER while isDoubled() is null. Otherwise it goes to ME when the
     * doubled flag equals opponent-state activity and to OPPO when it differs, so a true flag with
     * an active opponent state puts the cube on the local side.
     */
    private final void updateDoubleDie(GameBoardView board, Game game) {
        DoubleDieView doubleDieView = board.getDoubleDie();
        doubleDieView.setCube(game.getDoublingState());
        // The flag is read back from the view after setCube, so the position follows the state the
        // cube now holds.
        Boolean v = doubleDieView.getCube().isDoubled();
        PlayerSide playerSide = PlayerSide.CENTER;
        if (v != null) {
            boolean isMe = v.booleanValue();
            playerSide = game.getOpponentState().isActive() == isMe ? PlayerSide.ME : PlayerSide.OPPO;
            if (playerSide == null) {
                playerSide = PlayerSide.CENTER;
            }
        }
        DieGravityKt.applyPosition(doubleDieView, playerSide);
    }

    /**
     * Full redraw, in this order: both panels, both countdowns, every board stack, then the cube,
     * watcher count, both done stacks and end counts.
     */
    private final void updateAll(Game game) {
        GameBoardView board = this.boardView;
        // The local panel is bound to getOpponentState and the opponent panel to getOwnState; the
        // side tests elsewhere in this class use the same pairing.
        board.getMe().bindPlayer(game.getOpponentState());
        board.getOpponent().bindPlayer(game.getOwnState());
        // Both countdowns take their start, end and timebank values from the same rule-set options
        // object.
        Turn turn = game.getRuleSet().getOptions();
        // A panel whose state is not ready gets its avatar countdown reset instead of started.
        if (game.getOpponentState().isReady()) {
            ZalnovioAvatarView.startCountdownDefaults$default(board.getMe().getAvatar(), turn.getStartTime(), turn.getEndTime(), turn.getTimebankSeconds(), turn.getTimebankSecondsLeft(), false, false, 48, null);
        } else {
            board.getMe().getAvatar().reset();
        }
        if (game.getOwnState().isReady()) {
            ZalnovioAvatarView.startCountdownDefaults$default(board.getOpponent().getAvatar(), turn.getStartTime(), turn.getEndTime(), turn.getTimebankSeconds(), turn.getTimebankSecondsLeft(), false, false, 48, null);
        } else {
            board.getOpponent().getAvatar().reset();
        }
        // Copies game stack states into view stacks position by position. The game's array must
        // hold at least as many entries as the view list, or indexing it throws.
        Iterator<HighlightedCheckerStack> it = board.getStacks().iterator();
        int index = 0;
        while (it.hasNext()) {
            HighlightedCheckerStack next = it.next();
            int i = index;
            index++;
            // Guards the running index against int overflow; an overflow raises an error rather
            // than indexing with a negative value.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            next.setState(game.getBoard().getStacks()[i]);
        }
        updateDoubleDie(board, game);
        board.setWatchersCount(game.getWatchersCount());
        updateDoneStacks(board, game, true);
        updateDoneStacks(board, game, false);
        updateEndCounts(board, game);
    }

    /**
     * Forwards to the interface's default handling; no board view is touched here.
     */
    @Override
    public void onTurnIndexChanged(Game game, int turnIndex) {
        GameListener.GameListenerDefaults.onTurnIndexChanged(this, game, turnIndex);
    }

    /**
     * For each side, shows the round points while that side's state is active and the points total
     * otherwise. For example, an active opponent state with 7 round points shows 7 on the local
     * end count. A value of 0 hides the label with INVISIBLE, which keeps its space in the layout.
     * The checker, move and end-count callbacks all redraw through this method.
     */
    protected void updateEndCounts(GameBoardView board, Game game) {
        Intrinsics.checkNotNullParameter(board, "<this>");
        Intrinsics.checkNotNullParameter(game, "game");
        int myEndCount = game.getOpponentState().isActive() ? game.getRoundPoints() : game.getPointsTotal();
        int oppoEndCount = game.getOwnState().isActive() ? game.getRoundPoints() : game.getPointsTotal();
        board.getMyEndCount().setText(String.valueOf(myEndCount));
        board.getOppoEndCount().setText(String.valueOf(oppoEndCount));
        board.getMyEndCount().setVisibility(myEndCount == 0 ? View.INVISIBLE : View.VISIBLE);
        board.getOppoEndCount().setVisibility(oppoEndCount == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * A non-null isMe picks an avatar by comparing it with opponent-state activity and shows the
     * reaction offset by a third of that avatar's height, e.g. 30 px for a 90 px avatar. An
     * unknown tag resolves to THUMBS_UP through findByTag.
     */
    @Override
    public void onEmojiTagChanged(Game game, Boolean isMe, String emojiTag) {
        Intrinsics.checkNotNullParameter(game, "game");
        Intrinsics.checkNotNullParameter(emojiTag, "emojiTag");
        GameBoardView board = this.boardView;
        // This stays null only when isMe is null, and that null is what selects the watcher branch
        // below.
        Unit it = null;
        if (isMe != null) {
            boolean me = isMe.booleanValue();
            EmojiType emoji = EmojiType.Companion.findByTag(emojiTag);
            if (game.getOpponentState().isActive() == me) {
                board.getHintsOverlayController().showEmojiReaction(board.getMe().getAvatar(), emoji, board.getMe().getAvatar().getHeight() / 3);
            } else {
                board.getHintsOverlayController().showEmojiReaction(board.getOpponent().getAvatar(), emoji, board.getOpponent().getAvatar().getHeight() / 3);
            }
            it = Unit.INSTANCE;
        }
        if (it == null) {
            // Emoji sent by a watcher: animate it from the watchers counter.
            board.getHintsOverlayController().showFloatingAnimation(board.getWatchersCount(), EmojiView.EmojiType.Companion.findByTag(emojiTag));
        }
    }

    /**
     * Starts the local avatar's countdown with the timing carried by the double offer.
     */
    @Override
    public void onDoubleOffered(Game game, DoubleOfferTurn doubleResponseOptions) {
        Intrinsics.checkNotNullParameter(game, "game");
        Intrinsics.checkNotNullParameter(doubleResponseOptions, "doubleResponseOptions");
        ZalnovioAvatarView.startCountdownDefaults$default(this.boardView.getMe().getAvatar(), doubleResponseOptions.getStartTime(), doubleResponseOptions.getEndTime(), doubleResponseOptions.getTimebankSeconds(), doubleResponseOptions.getTimebankSecondsLeft(), false, false, 48, null);
    }

    @Override
    public void onMoveTurn(Game game, MoveTurn moveTurn) {
        GameListener.GameListenerDefaults.onMoveTurn(this, game, moveTurn);
    }

    @Override
    public void onGameStateChanged(Game game, RoundPhase roundPhase) {
        GameListener.GameListenerDefaults.onGameStateChanged(this, game, roundPhase);
    }

    @Override
    public void onPassTurn(Game game, PassTurn turnOptions) {
        Intrinsics.checkNotNullParameter(game, "game");
        Intrinsics.checkNotNullParameter(turnOptions, "turnOptions");
        ZalnovioAvatarView.startCountdownDefaults$default(this.boardView.getMe().getAvatar(), turnOptions.getStartTime(), turnOptions.getEndTime(), turnOptions.getTimebankSeconds(), turnOptions.getTimebankSecondsLeft(), false, false, 48, null);
    }

    @Override
    public void onPointsScored(Game game, boolean isMe, int points, int total) {
        GameListener.GameListenerDefaults.onPointsScored(this, game, isMe, points, total);
    }

    @Override
    public void onBoardCleared(Game game) {
        Intrinsics.checkNotNullParameter(game, "game");
        this.boardView.getHintsOverlayController().dismissAll();
    }

    @Override
    public void onEndCountChanged(Game game) {
        Intrinsics.checkNotNullParameter(game, "game");
        updateEndCounts(this.boardView, game);
    }

    /** A dragged checker lands by itself; the move's end updates the pip counts. */
    @Override
    public void onMoveFinished(Game game) {
        updateEndCounts(this.boardView, game);
    }

    @Override
    public void onEmptyTurn(Game game, EmptyTurn turnOptions) {
        Intrinsics.checkNotNullParameter(game, "game");
        Intrinsics.checkNotNullParameter(turnOptions, "turnOptions");
        ZalnovioAvatarView.startCountdownDefaults$default(this.boardView.getMe().getAvatar(), turnOptions.getStartTime(), turnOptions.getEndTime(), turnOptions.getTimebankSeconds(), turnOptions.getTimebankSecondsLeft(), false, false, 48, null);
    }

    /**
     * Animates a checker from the side's done stack back onto a board stack. The index is 1-based,
     * so index 1 addresses getStacks().get(0). The end counts are updated afterwards.
     */
    @Override
    public void onCheckerLost(Game game, boolean isMe, int index) {
        Intrinsics.checkNotNullParameter(game, "game");
        GameBoardView board = this.boardView;
        DoneCheckerStack stack = game.getOpponentState().isActive() == isMe ? board.getMyDoneStack() : board.getOppoDoneStack();
        board.getCheckerMoveController().moveStack(stack, board.getStacks().get(index - 1));
        updateEndCounts(board, game);
    }

    /**
     * Passes both the raw 1-based indices and the matching view stacks; for example, a move from 6
     * to 3 hands over stacks.get(5) and stacks.get(2).
     */
    @Override
    public void onCheckerMoved(Game game, boolean isMe, int sourceIdx, int targetIdx) {
        Intrinsics.checkNotNullParameter(game, "game");
        GameBoardView board = this.boardView;
        board.getCheckerMoveController().moveChecker(sourceIdx, targetIdx, board.getStacks().get(sourceIdx - 1), board.getStacks().get(targetIdx - 1));
        updateEndCounts(board, game);
    }

    @Override
    public void onStatusChanged(Game game, boolean isMe, boolean value) {
        GameListener.GameListenerDefaults.onStatusChanged(this, game, isMe, value);
    }

    /**
     * Redraws the whole board from the game through updateAll, without depending on which
     * callbacks came before.
     */
    public void refresh(Game game) {
        Intrinsics.checkNotNullParameter(game, "game");
        updateAll(game);
    }

    /**
     * Unlike the pass, empty-turn and double-offer callbacks, this starts the countdown on the
     * opponent panel's avatar.
     */
    @Override
    public void onTurn(Game game, Turn turnOptions) {
        Intrinsics.checkNotNullParameter(game, "game");
        Intrinsics.checkNotNullParameter(turnOptions, "turnOptions");
        ZalnovioAvatarView.startCountdownDefaults$default(this.boardView.getOpponent().getAvatar(), turnOptions.getStartTime(), turnOptions.getEndTime(), turnOptions.getTimebankSeconds(), turnOptions.getTimebankSecondsLeft(), false, false, 48, null);
    }

    /**
     * Sets only the watcher count; updateAll takes the same value from the game instead.
     */
    @Override
    public void onWatchersCountChanged(Game game, int count) {
        Intrinsics.checkNotNullParameter(game, "game");
        this.boardView.setWatchersCount(count);
    }

    /**
     * Redraws the cube from game.getDoublingState() through updateDoubleDie.
     */
    @Override
    public void onDoublingStateChanged(Game game, DoublingState doublingState) {
        Intrinsics.checkNotNullParameter(game, "game");
        Intrinsics.checkNotNullParameter(doublingState, "doublingState");
        updateDoubleDie(this.boardView, game);
    }

    @Override
    public void onScoreChanged(Game game, int myScore, int oppoScore) {
        GameListener.GameListenerDefaults.onScoreChanged(this, game, myScore, oppoScore);
    }

    /**
     * Resets the countdown of the side named by isMe, using the same opponent-state comparison as
     * the other callbacks.
     */
    @Override
    public void onTurnChanged(Game game, boolean isMe) {
        Intrinsics.checkNotNullParameter(game, "game");
        GameBoardView board = this.boardView;
        if (isMe == game.getOpponentState().isActive()) {
            board.getMe().getAvatar().reset();
        } else {
            board.getOpponent().getAvatar().reset();
        }
    }

    /**
     * Works in the reverse direction to onCheckerLost: animates a checker from the 1-based board
     * stack into the side's done stack, then updates the end counts.
     */
    @Override
    public void onCheckerGained(Game game, boolean isMe, int index) {
        Intrinsics.checkNotNullParameter(game, "game");
        GameBoardView board = this.boardView;
        DoneCheckerStack stack = game.getOpponentState().isActive() == isMe ? board.getMyDoneStack() : board.getOppoDoneStack();
        board.getCheckerMoveController().moveStack(board.getStacks().get(index - 1), stack);
        updateEndCounts(board, game);
    }
}
