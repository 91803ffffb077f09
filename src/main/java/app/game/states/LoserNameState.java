/*
 * Popup state that puts the losing player's name in the message popup. It completes itself 1500 ms
 * after the popup is shown, through a posted LoserEndCallback.
 */
package app.game.states;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import app.zalnovio.screens.ServiceLocatorKt;
import app.board.moves.GameController;
import app.board.moves.StatesFlowPanel;
import app.game2.PlayerState;
import app.game2.Turn;
import app.res.ActivityConfig;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class LoserNameState extends PopupTurnState {
    private final PlayerState loser;

    public LoserNameState(StatesFlowPanel holder, Turn turnOptions, GameController.GameState fromState) {
        super(holder, turnOptions, fromState, LayoutIds.messagePopup);
        PlayerState opponent = getTurnContext().getOpponentState();
        // The opponent is the loser unless they have offered a double, in which case the own
        // player is. For example, opponent.isDoubleOffered() true maps to null, and null selects
        // getOwnState().
        this.loser = (opponent.isDoubleOffered() ? null : opponent) == null ? getTurnContext().getOwnState() : opponent;
    }

    @Override
    protected void bindView(View view) {
        // The loser's name fills the loserMessage format string.
        View loadRes = view.findViewById(ViewIds.popupMessage);
        ((TextView) loadRes).setText(view.getContext().getString(ActivityConfig.loserMessage, this.loser.getName()));
    }

    @Override
    protected void onViewShown() {
        Context context = getBoardView().getContext();
        ServiceLocatorKt.serviceLocator(context).getMainThreadDispatcher().postDelayedAction(1500L, new LoserEndCallback(this));
    }

    public static final void onDelayEnd(LoserNameState state) {
        state.complete();
    }
}
