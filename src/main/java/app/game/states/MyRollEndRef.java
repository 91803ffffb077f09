/*
 * Function reference to the roll state's end, given to rollDice as its finish callback; invoking
 * it casts the receiver and calls MyRollTurnState.endTurn, which completes the state.
 */
package app.game.states;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/* synthetic class */
final class MyRollEndRef extends FunctionReferenceImpl implements Function0 {
    MyRollEndRef(Object receiver) {
        super(0, receiver, MyRollTurnState.class, "end", "end()V", 0);
    }

    @Override
    public Object invoke() {
        invokeEnd();
        return Unit.INSTANCE;
    }

    public final void invokeEnd() {
        MyRollTurnState.endTurn((MyRollTurnState) receiver);
    }
}
