package app.game.states;

import H4.x_2;
import V4.a_2;
import W4.k_2;

final class NoMovesEndCallback extends k_2 implements a_2 {
    NoMovesEndCallback(Object obj) {
        // obj must be a NoMovesState, because callEnd casts f back to it.
        super(0, obj, NoMovesState.class, "end", "end()V", 0);
    }

    @Override
    public Object a() {
        callEnd();
        return x_2.a;
    }

    public final void callEnd() {
        NoMovesState.onDelayEnd((NoMovesState) this.f);
    }
}
