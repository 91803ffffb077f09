/*
 * Rolls both players' dice together. On start it generates one fresh location for each side,
 * stores them in the game history's primary and backup slots, and starts both roll animations;
 * each roll reports back through onItemComplete. Dismissal hides both sets of dice and fires the
 * caller's callback once, after both hides have reported.
 */
package app.game.states;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import app.board.moves.GameController;
import app.board.moves.StatesFlowPanel;
import dice.DiceSource;
import app.game2.Game;
import app.game2.SlotHolder;
import app.game2.Turn;
import com.fenbeza.zalnovio.main.game.views.GameBoardView;

public final class DoubleDiceState extends BaseTurnState2 {
    private final DiceSource myDiceTag;
    private final DiceSource opponentDiceTag;

    public DoubleDiceState(StatesFlowPanel holder, Turn turnOptions, GameController.GameState fromState) {
        super(holder, turnOptions, fromState, 2);
        this.myDiceTag = getTurnContext().getStats().getLeftBoard();
        this.opponentDiceTag = getTurnContext().getStats().getRightBoard();
    }

    @Override
    public void onStart() {
        GameBoardView boardView = getBoardView();
        Game game = getTurnContext();
        SlotHolder history = game.getHistory();
        history.setSlots(boardView.getMyDice().generateDiceLocations(1));
        // The opponent's location goes into backupSlots, the slot set the opponent's dice are
        // rolled from just below.
        history.setBackupSlots(boardView.getOpponentDice().generateDiceLocations(1));
        boardView.getMyDice().rollDice(this.myDiceTag, history.getSlots(), new OnMyDiceComplete(this));
        boardView.getOpponentDice().rollDice(this.opponentDiceTag, history.getBackupSlots(), new OnOpponentDiceComplete(this));
    }

    @Override
    public void dismiss(Function0 callback) {
        // Each dismiss call gets a fresh counter. A single callback shares that counter and is
        // handed to both hides, so the caller's callback runs when the count reaches two.
        Ref.IntRef counter = new Ref.IntRef();
        PairDoneCallback pairDoneCallback = new PairDoneCallback(counter, callback);
        getBoardView().getMyDice().hideDice(pairDoneCallback);
        getBoardView().getOpponentDice().hideDice(pairDoneCallback);
    }
}
