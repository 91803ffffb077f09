/*
 * Mirrors MyRollTurnState for the opponent, using two dice from the right board's source, the
 * opponent dice view, and backup slots in the history holder. The state completes when the roll's
 * callback fires, and dismiss hides the opponent dice before running its callback.
 */
package app.game.states;

import app.board.moves.GameController;
import app.board.moves.StatesFlowPanel;
import app.game2.SlotHolder;
import app.game2.Turn;
import com.fenbeza.zalnovio.main.game.views.GameBoardView;
import dice.DiceSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/* Animates the opponent's dice roll. */
public final class OpponentRollTurnState extends BaseTurnState2 {

    private final DiceSource diceSource;

    public OpponentRollTurnState(StatesFlowPanel holder, Turn turnOptions, GameController.GameState fromState) {
        super(holder, turnOptions, fromState, 0, 8, null);
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(turnOptions, "turnOptions");
        Intrinsics.checkNotNullParameter(fromState, "fromState");
        this.diceSource = getTurnContext().getStats().getRightBoard();
    }

    @Override
    public void onStart() {
        GameBoardView boardView = getBoardView();
        SlotHolder slots = getTurnContext().getHistory();
        // The stored list is read back for rollDice, so the holder keeps the positions the
        // opponent dice use.
        slots.setBackupSlots(boardView.getOpponentDice().generateDiceLocations(2));
        boardView.getOpponentDice().rollDice(diceSource, slots.getBackupSlots(), new OpponentRollEndRef(this));
    }

    public static final void endTurn(final OpponentRollTurnState turn) {
        turn.complete();
    }

    @Override
    public void dismiss(Function0 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        getBoardView().getOpponentDice().hideDice(callback);
    }
}
