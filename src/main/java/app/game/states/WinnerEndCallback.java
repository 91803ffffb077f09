package app.game.states;

import H4.x_2;
import V4.a_2;
import W4.k_2;

final class WinnerEndCallback extends k_2 implements a_2 {
    WinnerEndCallback(Object obj) {
        // obj must be a WinnerNameState, because callEnd casts f back to that type.
        super(0, obj, WinnerNameState.class, "end", "end()V", 0);
    }

    @Override
    public Object a() {
        callEnd();
        return x_2.a;
    }

    public final void callEnd() {
        WinnerNameState.onDelayEnd((WinnerNameState) this.f);
    }
}
