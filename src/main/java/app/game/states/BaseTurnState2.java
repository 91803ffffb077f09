/*
 * Gives turn states a common base on CountedTransition. The constructor passes TransitionEndRef,
 * bound to the holder's state queue, to CountedTransition, and fetches the board view and the
 * current game once. Subclasses then drive animations on the board and finish through complete or
 * increment. Each subclass supplies onStart and dismiss; the shown ones run the dismiss callback
 * after hiding their view or at once.
 */
package app.game.states;

import android.view.View;
import app.board.moves.GameController;
import app.board.moves.StatesFlowPanel;
import app.game2.Game;
import app.game2.Turn;
import app.resources.ViewIds;
import com.fenbeza.zalnovio.main.game.views.GameBoardView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import transition.CountedTransition;

/* Foundation for turn-related states. Provides board access, callback plumbing,
 * and game-context references. */
public abstract class BaseTurnState2 extends CountedTransition {

    /**
     * Always true here, but isInteractive is not final, so a subclass can override it.
     */
    private final boolean interactive = true;
    private final GameBoardView boardView;
    private final Game turnContext;
    private final GameController.GameState fromState;
    private final Turn turnOptions;

    public BaseTurnState2(StatesFlowPanel holder, Turn turnOptions, GameController.GameState fromState, int layoutId) {
        super(new TransitionEndRef(holder.getStateQueue()), layoutId);
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(turnOptions, "turnOptions");
        Intrinsics.checkNotNullParameter(fromState, "fromState");
        this.turnOptions = turnOptions;
        this.fromState = fromState;
        // The view is looked up once under the holder's root; a missing view throws here, and a
        // view of another type fails the cast.
        View findViewById = holder.getRoot().findViewById(ViewIds.t);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.boardView = (GameBoardView) findViewById;
        // Read once at construction, so a state keeps the game that was current when it was built.
        this.turnContext = holder.getTurnsHandler().getGame();
    }

    // Default-arguments constructor: bit 8 of the mask means the layout id defaults to 0.
    public BaseTurnState2(StatesFlowPanel holder, Turn turnOptions, GameController.GameState fromState, int layoutId, int defaultsMask, DefaultConstructorMarker marker) {
        // All shown subclasses pass 0 with mask 8, so they get layout id 0 either way.
        this(holder, turnOptions, fromState, (defaultsMask & 8) != 0 ? 0 : layoutId);
    }

    public abstract void dismiss(Function0<kotlin.Unit> callback);

    /**
     * Ends the state at once, whatever its count.
     */
    protected final void end() {
        complete();
    }

    /**
     * One of the items the state waits for (such as one die landing) is done.
     */
    public final void onItemComplete() {
        increment();
    }

    protected final GameBoardView getBoardView() {
        return boardView;
    }

    protected final GameController.GameState getFromState() {
        return fromState;
    }

    protected final Turn getTurnOptions() {
        return turnOptions;
    }

    protected final Game getTurnContext() {
        return turnContext;
    }

    public boolean isInteractive() {
        return interactive;
    }
}
