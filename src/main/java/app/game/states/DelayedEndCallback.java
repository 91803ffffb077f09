/*
 * Zero-argument function object bound to one DelayedEndState; invoking it calls onDelayEnd on that
 * state, which completes it, and returns Unit as Kotlin callers expect.
 */
package app.game.states;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;


final class DelayedEndCallback extends FunctionReferenceImpl implements Function0 {
    DelayedEndCallback(Object obj) {
        super(0, obj, DelayedEndState.class, "end", "end()V", 0);
    }

    @Override
    public Object invoke() {
        callEnd();
        return Unit.INSTANCE;
    }

    public final void callEnd() {
        DelayedEndState.onDelayEnd((DelayedEndState) this.receiver);
    }
}
