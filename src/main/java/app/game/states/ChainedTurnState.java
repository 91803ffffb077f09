/*
 * Placeholder state that sequences the flow. It is built with an empty turn and the EMPTY game
 * state. Starting it dismisses the previous state, and this state completes only when that
 * dismissal calls back. Its own dismiss does nothing, since it shows no views.
 */
package app.game.states;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.board.moves.GameController;
import app.board.moves.StatesFlowPanel;
import app.game2.Turn;

public final class ChainedTurnState extends BaseTurnState2 {
    /**
     * State whose dismiss runs on start; that dismissal's callback is what lets this state
     * complete.
     */
    private final BaseTurnState2 previousTransition;

    public ChainedTurnState(StatesFlowPanel holder, BaseTurnState2 previousTransition) {
        super(holder, Turn.getEmpty(), GameController.GameState.EMPTY, 0, 8, null);
        this.previousTransition = previousTransition;
    }

    @Override
    public void onStart() {
        // Completes once the previous transition has been dismissed.
        final class ChainCallback extends Lambda implements Function0 {
            ChainCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {
                continueChain(ChainedTurnState.this);
            }
        }
        previousTransition.dismiss(new ChainCallback());
    }

    @Override
    public void dismiss(Function0 callback) {
    }

    /**
     * Static bridge the callback class uses to reach complete on the given state.
     */
    public static final void continueChain(ChainedTurnState state) {
        state.complete();
    }
}
