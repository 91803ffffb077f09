package com.fenbeza.zalnovio.main.game.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.checkers.board.CheckerOverlay;
import app.checkers.board.HighlightController;
import app.checkers.board.MoveController;
import app.game2.Game;
import board.render.BoardStyle;
import kotlin.jvm.internal.Intrinsics;
import res.ViewIds;

/**
 * Base of both board views: the 24 point stacks (the HighlightedCheckerStack children of the
 * boardStacks group, board index 0 first), both player panels, the doubling cube, done stacks and
 * their counts, both dice areas, the floating checkers, the touch sensor and the hints overlay.
 * Child views are looked up on first use. Subclasses supply the move controller, the touch
 * manager and the skin.
 */
public abstract class GameBoardView extends FrameLayout {
    private List<HighlightedCheckerStack> stacks;
    private PlayerPanel me;
    private PlayerPanel opponent;
    private CheckerOverlay tempCheckersHandler;
    private HintManager hintsOverlayController;

    public GameBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public abstract MoveController getCheckerMoveController();

    public abstract HighlightController getBoardTouchManager();

    public abstract void applyStyle(BoardStyle style);

    @SuppressWarnings("unchecked")
    private <V extends View> V child(int id) {
        View view = findViewById(id);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        return (V) view;
    }

    public final List<HighlightedCheckerStack> getStacks() {
        if (this.stacks == null) {
            ViewGroup group = child(ViewIds.boardStacks);
            List<HighlightedCheckerStack> found = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                View view = group.getChildAt(i);
                if (view instanceof HighlightedCheckerStack && !(view instanceof KickedCheckerStack)) {
                    found.add((HighlightedCheckerStack) view);
                }
            }
            this.stacks = found;
        }
        return this.stacks;
    }

    public final PlayerPanel getMe() {
        if (this.me == null) {
            this.me = new PlayerPanel((ViewGroup) child(ViewIds.mePanel));
        }
        return this.me;
    }

    public final PlayerPanel getOpponent() {
        if (this.opponent == null) {
            this.opponent = new PlayerPanel((ViewGroup) child(ViewIds.opponentPanel));
        }
        return this.opponent;
    }

    public final DoubleDieView getDoubleDie() {
        return child(ViewIds.doubleDie);
    }

    public final HighlightedDoneCheckerStack getMyDoneStack() {
        return child(ViewIds.myDoneStack);
    }

    public final DoneCheckerStack getOppoDoneStack() {
        return child(ViewIds.oppoDoneStack);
    }

    public final TextView getMyEndCount() {
        return child(ViewIds.myEndCount);
    }

    public final TextView getOppoEndCount() {
        return child(ViewIds.oppoEndCount);
    }

    public final DiceArea getMyDice() {
        return child(ViewIds.myDice);
    }

    public final DiceArea getOpponentDice() {
        return child(ViewIds.opponentDice);
    }

    public final SensorView getSensorView() {
        return child(ViewIds.sensorView);
    }

    public final CheckerOverlay getTempCheckersHandler() {
        if (this.tempCheckersHandler == null) {
            this.tempCheckersHandler = new CheckerOverlay((FrameLayout) child(ViewIds.tempCheckers));
        }
        return this.tempCheckersHandler;
    }

    public final HintManager getHintsOverlayController() {
        if (this.hintsOverlayController == null) {
            this.hintsOverlayController = new HintManager((ViewGroup) child(ViewIds.hintsOverlay));
        }
        return this.hintsOverlayController;
    }

    /**
     * The watcher counter view; floating emoji of watchers rise from it.
     */
    public final TextView getWatchersCount() {
        return child(ViewIds.watchersCount);
    }

    public final void setWatchersCount(int count) {
        getWatchersCount().setText(String.valueOf(count));
        getWatchersCount().setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Skins the board and hands the sensor's touches to the game's controller. The subclass sets
     * its controllers before calling this.
     */
    public final void attachGame(Game game) {
        Intrinsics.checkNotNullParameter(game, "game");
        applyStyle(BoardStyle.CLASSIC);
        getBoardTouchManager().attach(game.getRuleSet());
    }

    public final void setupGame(Game game) {
        attachGame(game);
    }
}
