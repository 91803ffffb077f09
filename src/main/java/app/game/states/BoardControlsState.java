/*
 * Runs the local player's board controls for one turn. On start it places the player's dice; for a
 * move turn it also wires board touch input, the undo and done buttons and the auto-done progress
 * bar, then completes at once. The views are looked up from the holder's root in onStart, so
 * dismiss relies on onStart having run first. Dismissal shuts off touch input and the controls,
 * then hands the caller's callback to the dice hide.
 */
package app.game.states;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import android.view.View;
import app.zalnovio.MoveTree;
import app.board.moves.AutoDoneTimer;
import app.board.moves.GameController;
import app.board.moves.StatesFlowPanel;
import dice.DiceSource;
import app.game2.MoveTurn;
import app.game2.PositionedWeight;
import app.game2.SlotHolder;
import app.game2.Turn;
import app.res.ViewIds;
import com.fenbeza.zalnovio.main.game.views.BoardButton;
import com.fenbeza.zalnovio.main.game.views.DoneProgressBar;

public final class BoardControlsState extends BaseTurnState2 {
    private BoardButton doneButton;
    private DoneProgressBar doneProgress;
    /**
     * Taken from the game stats' left board at construction and passed to the updateDice call in
     * onStart.
     */
    private final DiceSource myDiceRef;
    private boolean pending;
    private final View root;
    private BoardButton undoButton;

    public BoardControlsState(StatesFlowPanel holder, Turn turnOptions, GameController.GameState fromState) {
        super(holder, turnOptions, fromState, 0, 8, null);
        this.root = holder.getRoot();
        this.myDiceRef = getTurnContext().getStats().getLeftBoard();
    }

    @Override
    public boolean isInteractive() {
        return this.pending;
    }

    @Override
    public void onStart() {
        View loadRes = this.root.findViewById(ViewIds.doneButton);
        this.doneButton = (BoardButton) loadRes;
        View loadRes2 = this.root.findViewById(ViewIds.doneProgress);
        this.doneProgress = (DoneProgressBar) loadRes2;
        View loadRes3 = this.root.findViewById(ViewIds.undoButton);
        this.undoButton = (BoardButton) loadRes3;
        SlotHolder slotHolder = getTurnContext().getHistory();
        // An empty placeholder among the stored slots means positions were never set, so two fresh
        // locations are generated and saved into the history before the dice are drawn; slots that
        // are already filled are reused as they are.
        if (ArraysKt.contains(slotHolder.getSlots(), PositionedWeight.FACTORY.getEmpty())) {
            slotHolder.setSlots(getBoardView().getMyDice().generateDiceLocations(2));
        }
        getBoardView().getMyDice().updateDice(this.myDiceRef, slotHolder.getSlots());
        Turn turnOptions = getTurnOptions();
        if (turnOptions instanceof MoveTurn) {
            MoveTurn mTurnOptions = (MoveTurn) turnOptions;
            // Controls are wired only when the turn is a MoveTurn and the game reports
            // getOwnsTurn() as false; in every other case the state just draws the dice and
            // completes.
            if (!getTurnContext().getOwnsTurn()) {
                getBoardView().getBoardTouchManager().enable(mTurnOptions);
                // Undo is shown and clickable only when the move turn reports isDoubled; GONE
                // removes it from the layout rather than leaving a gap.
                boolean canUndo = mTurnOptions.isDoubled();
                this.undoButton.setVisibility(canUndo ? View.VISIBLE : View.GONE);
                this.undoButton.setClickable(canUndo);
                boolean canFinish = mTurnOptions.isEmpty();
                MoveTree moveTree = mTurnOptions.getMoveTree();
                // The move tree is compared by reference with the factory's empty sentinel, so
                // done and its progress bar appear only when the turn reports isEmpty and holds a
                // non-sentinel tree; for example, isEmpty true with the sentinel tree keeps both
                // hidden.
                boolean hasAnyOptions = moveTree != MoveTree.FACTORY.getEmpty();
                this.doneButton.setVisibility(canFinish && hasAnyOptions ? View.VISIBLE : View.GONE);
                this.doneButton.setClickable(canFinish && hasAnyOptions);
                this.doneProgress.setVisibility(canFinish && hasAnyOptions ? View.VISIBLE : View.GONE);
                AutoDoneTimer timer = getTurnContext().getRuleSet().getAutoDoneTimer();
                // A running auto-done timer is mirrored by starting the bar from the timer's start
                // time to its deadline; otherwise any earlier progress is cancelled.
                if (timer.isRunning()) {
                    this.doneProgress.start(timer.getStartedAt(), timer.getDeadline());
                } else {
                    this.doneProgress.cancel();
                }
                // The return stops complete from running a second time at the end of the method.
                complete();
                return;
            }
        }
        complete();
    }

    @Override
    public void dismiss(Function0 callback) {
        // Touch is disabled first so no move can land while the controls go away; INVISIBLE keeps
        // the views' layout space, unlike the GONE used in onStart.
        getBoardView().getBoardTouchManager().disable();
        this.doneProgress.cancel();
        this.doneProgress.setVisibility(View.INVISIBLE);
        this.doneButton.setVisibility(View.INVISIBLE);
        this.undoButton.setVisibility(View.INVISIBLE);
        // The caller's callback goes to the dice hide, so the dice view decides when dismissal is
        // reported.
        getBoardView().getMyDice().hideDice(callback);
    }
}
