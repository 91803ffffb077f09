package app.game.states;

import H4.x_2;
import V4.a_2;
import W4.o_2;
import app.board.moves.GameController;
import app.board.moves.StatesFlowPanel;
import app.game2.Turn;

public final class ChainedTurnState extends TurnState {
    private final TurnState previousTransition;

    public ChainedTurnState(StatesFlowPanel holder, TurnState previousTransition) {
        // Uses an empty turn and the EMPTY state, since this state only waits for another state to
        // go away and then completes.
        super(holder, Turn.Defaults.empty(), GameController.GameState.EMPTY, 0, 8, null);
        this.previousTransition = previousTransition;
    }

    @Override
    public void onStart() {
        // Completes once the previous transition has been dismissed.
        final class ChainCallback extends o_2 implements a_2 {
            ChainCallback() {
                super(0);
            }

            @Override
            public Object a() {
                run();
                return x_2.a;
            }

            public final void run() {
                continueChain(ChainedTurnState.this);
            }
        }
        previousTransition.dismiss(new ChainCallback());
    }

    @Override
    public void dismiss(a_2 callback) {
    }

    public static final void continueChain(ChainedTurnState state) {
        state.complete();
    }
}
