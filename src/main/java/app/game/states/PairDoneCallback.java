package app.game.states;

import H4.x_2;
import V4.a_2;
import W4.C_2;
import W4.o_2;

// Runs the callback once both dice have been hidden.
final class PairDoneCallback extends o_2 implements a_2 {
    final a_2 callback;
    final C_2 counter;

    PairDoneCallback(C_2 counter, a_2 callback) {
        super(0);
        this.counter = counter;
        this.callback = callback;
    }

    @Override
    public Object a() {
        tick();
        return x_2.a;
    }

    public final void tick() {
        C_2 count = this.counter;
        int i = count.e + 1;
        count.e = i;
        // Fires only on the second tick. A third or later tick never calls the callback again.
        if (i == 2) {
            this.callback.a();
        }
    }
}
