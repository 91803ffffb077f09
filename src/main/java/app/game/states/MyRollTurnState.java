/*
 * Rolls the player's two dice from the left board's source onto freshly generated board positions.
 * The state completes when the roll's callback fires, and dismiss hides the dice before running
 * the dismiss callback.
 */
package app.game.states;

import app.board.moves.GameController;
import app.board.moves.StatesFlowPanel;
import app.game2.Turn;
import com.fenbeza.zalnovio.main.game.views.GameBoardView;
import dice.DiceSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/* Animates the player's dice roll. */
public final class MyRollTurnState extends BaseTurnState2 {

    private final DiceSource diceSource;

    public MyRollTurnState(StatesFlowPanel holder, Turn turnOptions, GameController.GameState fromState) {
        super(holder, turnOptions, fromState, 0, 8, null);
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(turnOptions, "turnOptions");
        Intrinsics.checkNotNullParameter(fromState, "fromState");
        // The source is taken at construction, not at roll time.
        this.diceSource = getTurnContext().getStats().getLeftBoard();
    }

    @Override
    public void onStart() {
        GameBoardView boardView = getBoardView();
        // The positions are stored in the game's history first and read back for rollDice, so the
        // history holds the slots the dice use.
        getTurnContext().getHistory().setSlots(boardView.getMyDice().generateDiceLocations(2));
        boardView.getMyDice().rollDice(diceSource, getTurnContext().getHistory().getSlots(), new MyRollEndRef(this));
    }

    public static final void endTurn(final MyRollTurnState turn) {
        turn.complete();
    }

    @Override
    public void dismiss(Function0 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        getBoardView().getMyDice().hideDice(callback);
    }
}
