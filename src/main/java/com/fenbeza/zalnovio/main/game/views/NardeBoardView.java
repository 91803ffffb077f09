/*
 * Board view for the narde game type. applyStyle installs the board background and passes one skin
 * to the temporary checkers, every point stack and both dice. bindGame creates the move
 * controller, touch manager and listener for a game, then calls setupGame. attachGameListener and
 * detachGameListener add or remove that listener from the game's observer set. bindGame must run
 * before either listener method or either controller getter; otherwise they throw
 * UninitializedPropertyAccessException.
 */
package com.fenbeza.zalnovio.main.game.views;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;

import java.util.Iterator;

import board.render.BoardStyle;
import board.render.NardeBoard;
import board.render.Skin;
import app.checkers.board.HighlightController;
import app.checkers.board.MoveController;
import app.game2.Game;
import app.game2.CribbageGame;
import app.ui.state.LifecycleObserverSet;
import app.zalnovio.GameType;

public final class NardeBoardView extends GameBoardView {
    private CribbageGame game;
    private MoveController checkerMoveController;
    private HighlightController boardTouchManager;
    private BoardGameListener gameListener;

    public NardeBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyStyle(BoardStyle style) {
        // Only the CLASSIC style replaces the background; for other styles the current background
        // stays.
        switch (style) {
            case CLASSIC:
                setBackground(new NardeBoard(getContext()));
                break;
            default:
                break;
        }
        // The skin depends on both the style and the NARDE game type, and the same skin goes to
        // every piece below.
        Skin tileSet = Skin.SELECTOR.select(style, GameType.NARDE);
        getTempCheckersHandler().applyResources(tileSet);
        Iterator<HighlightedCheckerStack> iterator = getStacks().iterator();
        while (iterator.hasNext()) {
            iterator.next().setBoardResources(tileSet);
        }
        getMyDice().applyBoardTheme(tileSet);
        getOpponentDice().applyBoardTheme(tileSet);
    }

    public final void bindGame(CribbageGame nardeGame) {
        this.game = nardeGame;
        this.checkerMoveController = new MoveController(getTempCheckersHandler(), nardeGame.getBoard());
        // Each bind creates a new listener and overwrites the field, so detachGameListener only
        // reaches the most recent one.
        this.gameListener = new BoardGameListener(this);
        this.boardTouchManager = new HighlightController(this);
        CribbageGame boundGame = this.game;
        if (boundGame == null) {
            Intrinsics.throwUninitializedPropertyAccessException("game");
            boundGame = null;
        }
        setupGame(boundGame);
    }

    public final void detachGameListener() {
        Game currentGame = this.game;
        BoardGameListener boardGameListener = null;
        if (currentGame == null) {
            Intrinsics.throwUninitializedPropertyAccessException("game");
            currentGame = null;
        }
        LifecycleObserverSet listeners = currentGame.getListeners();
        BoardGameListener currentListener = this.gameListener;
        if (currentListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameListener");
        } else {
            boardGameListener = currentListener;
        }
        // Removing is the only step, so the board stops receiving game events but keeps its
        // current drawing.
        listeners.removeObserver(boardGameListener);
    }

    public final void attachGameListener() {
        Game currentGame = this.game;
        CribbageGame boundGame = null;
        if (currentGame == null) {
            Intrinsics.throwUninitializedPropertyAccessException("game");
            currentGame = null;
        }
        LifecycleObserverSet listeners = currentGame.getListeners();
        BoardGameListener currentListener = this.gameListener;
        if (currentListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameListener");
            currentListener = null;
        }
        // After adding the listener, refresh redraws from the game's current state, so the board
        // catches up with changes made while the listener was detached.
        listeners.addObserver(currentListener);
        BoardGameListener listenerToRefresh = this.gameListener;
        if (listenerToRefresh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameListener");
            listenerToRefresh = null;
        }
        CribbageGame nardeGame = this.game;
        if (nardeGame == null) {
            Intrinsics.throwUninitializedPropertyAccessException("game");
        } else {
            boundGame = nardeGame;
        }
        listenerToRefresh.refresh(boundGame);
    }

    @Override
    public HighlightController getBoardTouchManager() {
        HighlightController bTouchManager = this.boardTouchManager;
        if (bTouchManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bTouchManager");
            bTouchManager = null;
        }
        return bTouchManager;
    }

    @Override
    public MoveController getCheckerMoveController() {
        MoveController chMoveController = this.checkerMoveController;
        if (chMoveController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chMoveController");
            chMoveController = null;
        }
        return chMoveController;
    }
}
