/*
 * Turns a touch held for 120 ms on a stack into a long press. It posts a delayed action on the
 * main-thread dispatcher that highlights the stack's drop targets and then runs the callback given
 * at construction. The pending action is kept so cancelPending can withdraw it. resetHighlights
 * cancels it before showing the movable stacks, so a late firing cannot repaint over them.
 */
package app.checkers.board;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.zalnovio.screens.ServiceLocatorKt;
import app.board.moves.GameController;
import app.core2.MainThreadDispatcher;

import com.fenbeza.zalnovio.main.game.views.GameBoardView;



import java.util.Set;

public final class LongPressHandler {
    private final HighlightsUpdater highlightsUpdater;
    /**
     * Set while a long press is waiting, and cleared when it fires or is cancelled.
     */
    private Runnable pendingRunnable;
    private final Function0 onLongPressed;
    private final MainThreadDispatcher handler;
    private static final PrivateHolder holder = new PrivateHolder(null);


    public LongPressHandler(GameBoardView boardView, HighlightsUpdater highlightsUpdater, Function0 onLongPressed) {
        Intrinsics.checkNotNullParameter(boardView, "boardView");
        Intrinsics.checkNotNullParameter(highlightsUpdater, "highlightsUpdater");
        Intrinsics.checkNotNullParameter(onLongPressed, "onLongPressed");
        this.highlightsUpdater = highlightsUpdater;
        this.onLongPressed = onLongPressed;
        Context context = boardView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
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
        Intrinsics.checkNotNullParameter(turnsHandler, "turnsHandler");
        cancelPending();
        highlightsUpdater.highlightMovable(turnsHandler.getOptions());
    }

    public final void schedulePress(GameController turnsHandler, int stackIndex) {
        Intrinsics.checkNotNullParameter(turnsHandler, "turnsHandler");
        // The move set is read when the press is scheduled, not when it fires.
        Set moves = turnsHandler.getMoveOptions().getMovesForValue(stackIndex);
        this.pendingRunnable = handler.postDelayedAction(120L, new Function0() {
            @Override
            public Object invoke() {
                // Highlighting runs before the callback, which BoardTouchController uses to clear
                // the tap selection.
                highlightsUpdater.highlightDropTargets(moves);
                onLongPressed.invoke();
                // Clearing the field here makes a later cancelPending do nothing.
                pendingRunnable = null;
                return Unit.INSTANCE;
            }
        });

    }

    private static final class PrivateHolder {
        private PrivateHolder() {
        }

        public PrivateHolder(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
