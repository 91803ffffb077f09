/*
 * Draws the opponent's dice for a turn and completes at once; dismissal hides them. Positions come
 * from the history's backup slots. These are regenerated with two fresh locations whenever any
 * entry is still the empty placeholder, so a state started with stored positions keeps them.
 */
package app.game.states;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import app.board.moves.GameController;
import app.board.moves.StatesFlowPanel;
import dice.DiceSource;
import app.game2.PositionedWeight;
import app.game2.SlotHolder;
import app.game2.Turn;

public final class OpponentDiceState extends BaseTurnState2 {
    private final DiceSource opponentDiceRef;
    private boolean pending;

    public OpponentDiceState(StatesFlowPanel holder, Turn turnOptions, GameController.GameState fromState) {
        super(holder, turnOptions, fromState, 0, 8, null);
        this.opponentDiceRef = getTurnContext().getStats().getRightBoard();
    }

    @Override
    public boolean isInteractive() {
        return this.pending;
    }

    @Override
    public void onStart() {
        SlotHolder slotHolder = getTurnContext().getHistory();
        if (ArraysKt.contains(slotHolder.getBackupSlots(), PositionedWeight.FACTORY.getEmpty())) {
            slotHolder.setBackupSlots(getBoardView().getOpponentDice().generateDiceLocations(2));
        }
        getBoardView().getOpponentDice().updateDice(this.opponentDiceRef, slotHolder.getBackupSlots());
        complete();
    }

    @Override
    public void dismiss(Function0 callback) {
        // The caller's callback is handed straight to the opponent dice hide.
        getBoardView().getOpponentDice().hideDice(callback);
    }
}
