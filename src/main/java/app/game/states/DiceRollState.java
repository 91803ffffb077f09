/*
 * Popup state that shows the message popup layout and adds no behaviour beyond what PopupTurnState
 * provides.
 */
package app.game.states;

import app.board.moves.GameController;
import app.board.moves.StatesFlowPanel;
import app.game2.Turn;
import app.res.LayoutIds;

public final class DiceRollState extends PopupTurnState {
    public DiceRollState(StatesFlowPanel holder, Turn turnOptions, GameController.GameState fromState) {
        super(holder, turnOptions, fromState, LayoutIds.messagePopup);
    }
}
