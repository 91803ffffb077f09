/*
 * Function reference used as the opponent roll's finish callback; invoke casts the receiver to
 * OpponentRollTurnState and calls its static endTurn, which completes that state.
 */
package app.game.states;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/* synthetic class */
final class OpponentRollEndRef extends FunctionReferenceImpl implements Function0 {
    OpponentRollEndRef(Object receiver) {
        super(0, receiver, OpponentRollTurnState.class, "end", "end()V", 0);
    }

    @Override
    public Object invoke() {
        invokeEnd();
        return Unit.INSTANCE;
    }

    public final void invokeEnd() {
        OpponentRollTurnState.endTurn((OpponentRollTurnState) receiver);
    }
}
