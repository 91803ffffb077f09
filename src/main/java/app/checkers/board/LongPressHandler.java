package app.checkers.board;

import W4.g_2;
import W4.n_2;

import android.content.Context;

import app.zalnovio.screens.ServiceLocatorKt;
import app.board.moves.GameController;
import app.core2.MainThreadDispatcher;

import com.fenbeza.zalnovio.main.game.views.GameBoardView;

import H4.x_2;

import V4.a_2;

import java.util.Set;

/**
 * Holds at most one pending long-press action. After 120 ms it shows the pressed stack's drop
 * targets and then notifies onLongPressed.
 */
public final class LongPressHandler {
    private final HighlightsUpdater highlightsUpdater;
    private Runnable pendingRunnable;
    private final a_2 onLongPressed;
    private final MainThreadDispatcher handler;
    private static final PrivateHolder holder = new PrivateHolder(null);


    public LongPressHandler(GameBoardView boardView, HighlightsUpdater highlightsUpdater, a_2 onLongPressed) {
        n_2.f(boardView, "boardView");
        n_2.f(highlightsUpdater, "highlightsUpdater");
        n_2.f(onLongPressed, "onLongPressed");
        this.highlightsUpdater = highlightsUpdater;
        this.onLongPressed = onLongPressed;
        Context context = boardView.getContext();
        n_2.e(context, "getContext(...)");
        this.handler = ServiceLocatorKt.serviceLocator(context).getMainThreadDispatcher();
    }

    public final void cancelPending() {
        Runnable pending = this.pendingRunnable;
        if (pending != null) {
            handler.cancel(pending);
            pendingRunnable = null;
        }

    }

    public final void resetHighlights(GameController turnsHandler) {
        n_2.f(turnsHandler, "turnsHandler");
        // Cancel first so a pending long press cannot overwrite the movable highlights after they
        // are restored.
        cancelPending();
        highlightsUpdater.highlightMovable(turnsHandler.getOptions());
    }

    public final void schedulePress(GameController turnsHandler, int stackIndex) {
        n_2.f(turnsHandler, "turnsHandler");
        // Moves are read when the press starts, so the highlight shows the options at that moment.
        Set moves = turnsHandler.getMoveOptions().getMovesForValue(stackIndex);
        this.pendingRunnable = handler.postDelayedAction(120L, new a_2() {
            @Override
            public Object a() {
                highlightsUpdater.highlightDropTargets(moves);
                onLongPressed.a();
                // Cleared after running so a later cancelPending has nothing left to cancel.
                pendingRunnable = null;
                return x_2.a;
            }
        });

    }

    private static final class PrivateHolder {
        private PrivateHolder() {
        }

        public PrivateHolder(g_2 constructorMarker) {
            this();
        }
    }
}
