/*
 * Popup state shown when a turn has no moves. Once the popup appears, it plays the no-moves sound
 * and posts a 1500 ms delayed action that completes the state.
 */
package app.game.states;

import android.content.Context;
import app.zalnovio.screens.ServiceLocatorKt;
import app.zalnovio.screens.SoundEffect;
import app.board.moves.GameController;
import app.board.moves.StatesFlowPanel;
import app.game2.Turn;
import app.res.LayoutIds;

public final class NoMovesState extends PopupTurnState {
    public NoMovesState(StatesFlowPanel holder, Turn turnOptions, GameController.GameState fromState) {
        super(holder, turnOptions, fromState, LayoutIds.noMoves);
    }

    @Override
    protected void onViewShown() {
        Context context = getBoardView().getContext();
        // The sound starts as soon as the view shows, before the delay begins.
        ServiceLocatorKt.serviceLocator(context).getSoundPlayer().play(SoundEffect.NO_MOVES);
        Context context2 = getBoardView().getContext();
        ServiceLocatorKt.serviceLocator(context2).getMainThreadDispatcher().postDelayedAction(1500L, new NoMovesEndCallback(this));
    }

    public static final void onDelayEnd(NoMovesState state) {
        state.complete();
    }
}
