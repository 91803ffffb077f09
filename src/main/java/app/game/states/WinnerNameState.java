/*
 * Popup state that puts the winning player's name in the message popup. It completes itself 1500
 * ms after showing, through a posted WinnerEndCallback.
 */
package app.game.states;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import app.zalnovio.screens.ServiceLocatorKt;
import app.board.moves.GameController;
import app.board.moves.StatesFlowPanel;
import app.game2.Game;
import app.game2.PlayerState;
import app.game2.Turn;
import app.res.ActivityConfig;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class WinnerNameState extends PopupTurnState {
    private final PlayerState winner;

    public WinnerNameState(StatesFlowPanel holder, Turn turnOptions, GameController.GameState fromState) {
        super(holder, turnOptions, fromState, LayoutIds.messagePopup);
        Game game = getTurnContext();
        // The opponent wins when their active flag equals the doubling state's isDoubled value;
        // otherwise the own player wins. Active true with doubled true, or false with false, picks
        // the opponent, while active true with doubled false picks the own player. Boxing the flag
        // lets areEqual compare it with isDoubled's result.
        this.winner = Intrinsics.areEqual(Boolean.valueOf(game.getOpponentState().isActive()), game.getDoublingState().isDoubled()) ? game.getOpponentState() : game.getOwnState();
    }

    @Override
    protected void bindView(View view) {
        View loadRes = view.findViewById(ViewIds.popupMessage);
        ((TextView) loadRes).setText(view.getContext().getString(ActivityConfig.winnerMessage, this.winner.getName()));
    }

    @Override
    protected void onViewShown() {
        Context context = getBoardView().getContext();
        ServiceLocatorKt.serviceLocator(context).getMainThreadDispatcher().postDelayedAction(1500L, new WinnerEndCallback(this));
    }

    public static final void onDelayEnd(WinnerNameState state) {
        state.complete();
    }
}
