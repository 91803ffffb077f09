/*
 * Function object that counts its own invocations in a shared integer and runs the wrapped
 * callback when the count reaches two.
 */
package app.game.states;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;


// Runs the callback once both dice have been hidden.
final class PairDoneCallback extends Lambda implements Function0 {
    final Function0 callback;
    final Ref.IntRef counter;

    PairDoneCallback(Ref.IntRef counter, Function0 callback) {
        super(0);
        this.counter = counter;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        tick();
        return Unit.INSTANCE;
    }

    public final void tick() {
        Ref.IntRef count = this.counter;
        int i = count.element + 1;
        count.element = i;
        // Strict equality means the callback runs on the second call only; the first, third and
        // later calls do nothing, and a counter that starts above zero shifts which call fires.
        if (i == 2) {
            this.callback.invoke();
        }
    }
}
