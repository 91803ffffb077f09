/*
 * Drives the on-screen turn flow by mapping each GameController.GameState to a factory that builds
 * a BaseTurnState2. enterState builds the new state and queues it on a TransitionRunner whose work
 * is posted through the main-thread dispatcher. The panel remembers the last state type and state
 * object. Each new state receives the previous type, and when the new state is interactive it is
 * preceded by a ChainedTurnState that wraps the old one. reset drops the current state and cancels
 * queued work.
 */
package app.board.moves;


import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import app.zalnovio.screens.ServiceLocatorKt;
import app.core2.MainThreadDispatcher;
import app.game.states.BaseTurnState2;
import app.game.states.ChainedTurnState;
import app.game2.Turn;
import app.ui.state.IndexedArrayMap;

import android.view.View;


import transition.TransitionRunner;


public final class StatesFlowPanel {
    private final View root;
    private final GameController turnsHandler;
    /**
     * Runner that processes queued states in order; created once and shared through getStateQueue.
     */
    private final TransitionRunner stateQueue;
    /**
     * Lookup from state type to constructor factory; it holds eighteen entries, and EMPTY is not
     * among them.
     */
    private final IndexedArrayMap stateMap;
    /**
     * Handed to the next factory as the previous type; it starts as EMPTY, so the first state
     * built sees EMPTY.
     */
    private GameController.GameState currentStateType;
    /**
     * Null before the first enterState and after reset, in which case no ChainedTurnState is
     * queued.
     */
    private BaseTurnState2 currentState;

    public StatesFlowPanel(View root, GameController turnsHandler) {
        Intrinsics.checkNotNullParameter(root, "root");
        Intrinsics.checkNotNullParameter(turnsHandler, "turnsHandler");
        this.root = root;
        this.turnsHandler = turnsHandler;
        // Dispatcher resolved from the handler's context; the PostAdapter below routes the
        // runner's callbacks to its post method.
        MainThreadDispatcher mainDispatcher = ServiceLocatorKt.serviceLocator(turnsHandler.getContext()).getMainThreadDispatcher();
        // mask 1: the first constructor argument takes its default value
        stateQueue = new TransitionRunner(null, new PostAdapter(mainDispatcher), 1, null);
        stateMap = new IndexedArrayMap(
                new Pair[]{
                    TuplesKt.to(GameController.GameState.PLAYING, PlayingFactory.INSTANCE),
                    TuplesKt.to(GameController.GameState.PRE_ROUND, PreRoundFactory.INSTANCE),
                    TuplesKt.to(GameController.GameState.FIRST_ROLL, FirstRollFactory.INSTANCE),
                    TuplesKt.to(GameController.GameState.FIRST_TURN, FirstTurnFactory.INSTANCE),
                    TuplesKt.to(GameController.GameState.PRE_ROLL, PreRollFactory.INSTANCE),
                    TuplesKt.to(GameController.GameState.ROLL, RollFactory.INSTANCE),
                    TuplesKt.to(GameController.GameState.MOVE, MoveFactory.INSTANCE),
                    TuplesKt.to(GameController.GameState.NO_MOVES, NoMovesFactory.INSTANCE),
                    TuplesKt.to(GameController.GameState.OPPONENT_ROLL, OpponentRollFactory.INSTANCE),
                    TuplesKt.to(GameController.GameState.OPPONENT_MOVE, OpponentMoveFactory.INSTANCE),
                    TuplesKt.to(GameController.GameState.DOUBLE_OFFER, DoubleOfferFactory.INSTANCE),
                    TuplesKt.to(GameController.GameState.DOUBLE_WAITING_OPPONENT, DoubleWaitingFactory.INSTANCE),
                    TuplesKt.to(GameController.GameState.DOUBLE_OPPONENT_AGREED, DoubleAgreedFactory.INSTANCE),
                    TuplesKt.to(GameController.GameState.LIVE_PLAYER_OFFER_DOUBLE, LiveOfferDoubleFactory.INSTANCE),
                    TuplesKt.to(GameController.GameState.LIVE_PLAYER_AGREED_DOUBLE, LiveAgreedDoubleFactory.INSTANCE),
                    TuplesKt.to(GameController.GameState.LIVE_END_MATCH, LiveEndMatchFactory.INSTANCE),
                    TuplesKt.to(GameController.GameState.CONCEDE, ConcedeFactory.INSTANCE),
                    TuplesKt.to(GameController.GameState.END_ROUND, EndRoundFactory.INSTANCE)
                }
        );
        currentStateType = GameController.GameState.EMPTY;
    }

    /**
     * Clears only currentState and cancels the runner; currentStateType is kept, so the next state
     * built still receives the last type as its previous one.
     */
    public final void reset() {
        currentState = null;
        stateQueue.cancel();
    }

    public final View getRoot() {
        return root;
    }

    public final TransitionRunner getStateQueue() {
        return stateQueue;
    }

    public final GameController getTurnsHandler() {
        return turnsHandler;
    }

    public final void enterState(GameController.GameState newState, Turn turnOptions) {
        Intrinsics.checkNotNullParameter(newState, "newState");
        Intrinsics.checkNotNullParameter(turnOptions, "turnOptions");
        // The old type is captured before being overwritten, so the factory gets the previous one;
        // for example, going from ROLL to MOVE builds a BoardControlsState with ROLL.
        GameController.GameState previousStateType = currentStateType;
        currentStateType = newState;
        Function3 factory = (Function3) stateMap.get(newState);
        BaseTurnState2 newState2 = (BaseTurnState2) factory.invoke(this, turnOptions, previousStateType);
        BaseTurnState2 oldState = currentState;
        if (oldState != null) {
            // The old state is chained only when the new state is interactive; otherwise it is
            // dropped and nothing extra is queued.
            if (!newState2.isInteractive()) {
                oldState = null;
            }
            if (oldState != null) {
                stateQueue.enqueue(new ChainedTurnState(this, oldState));
            }
        }
        // Enqueued after any chained old state, so the runner reaches the ChainedTurnState first.
        stateQueue.enqueue(newState2);
        // Recorded only after queuing, so the next enterState chains this state.
        currentState = newState2;
    }
}
