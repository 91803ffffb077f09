/*
 * Zero-argument function object bound to one WinnerNameState; invoking it calls onDelayEnd on that
 * state, which completes it, and returns Unit.
 */
package app.game.states;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;


final class WinnerEndCallback extends FunctionReferenceImpl implements Function0 {
    WinnerEndCallback(Object obj) {
        super(0, obj, WinnerNameState.class, "end", "end()V", 0);
    }

    @Override
    public Object invoke() {
        callEnd();
        return Unit.INSTANCE;
    }

    public final void callEnd() {
        WinnerNameState.onDelayEnd((WinnerNameState) this.receiver);
    }
}
