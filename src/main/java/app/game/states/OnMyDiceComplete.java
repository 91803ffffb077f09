/*
 * Zero-argument callback bound to a DoubleDiceState and passed to the local dice roll; invoking it
 * calls that state's onItemComplete and returns Unit.
 */
package app.game.states;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;


final class OnMyDiceComplete extends FunctionReferenceImpl implements Function0 {
    OnMyDiceComplete(Object obj) {
        super(0, obj, DoubleDiceState.class, "onItemComplete", "onItemComplete()V", 0);
    }

    @Override
    public Object invoke() {
        invokeItemComplete();
        return Unit.INSTANCE;
    }

    public final void invokeItemComplete() {
        ((DoubleDiceState) this.receiver).onItemComplete();
    }
}
