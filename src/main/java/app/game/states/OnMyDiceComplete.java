package app.game.states;

import H4.x_2;
import V4.a_2;
import W4.k_2;

final class OnMyDiceComplete extends k_2 implements a_2 {
    OnMyDiceComplete(Object obj) {
        // obj must be a DoubleDiceState, and completion is forwarded to its onItemComplete.
        super(0, obj, DoubleDiceState.class, "onItemComplete", "onItemComplete()V", 0);
    }

    @Override
    public Object a() {
        invokeItemComplete();
        return x_2.a;
    }

    public final void invokeItemComplete() {
        ((DoubleDiceState) this.f).onItemComplete();
    }
}
