/*
 * Popup state that shows the delayed-end layout and completes itself a fixed time after the popup
 * appears.
 */
package app.game.states;

import android.content.Context;

import app.zalnovio.screens.ServiceLocatorKt;
import app.board.moves.GameController;
import app.board.moves.StatesFlowPanel;
import app.game2.Turn;
import app.res.LayoutIds;

public final class DelayedEndState extends PopupTurnState {
    public DelayedEndState(StatesFlowPanel holder, Turn turnOptions, GameController.GameState fromState) {
        super(holder, turnOptions, fromState, LayoutIds.delayedEnd);
    }

    @Override
    protected void onViewShown() {
        Context context = getBoardView().getContext();
        // Posts to the main-thread dispatcher with a 1500 ms delay; the callback completes this
        // state, so nothing else has to end it.
        ServiceLocatorKt.serviceLocator(context).getMainThreadDispatcher().postDelayedAction(1500L, new DelayedEndCallback(this));
    }

    public static final void onDelayEnd(DelayedEndState state) {
        state.complete();
    }
}
