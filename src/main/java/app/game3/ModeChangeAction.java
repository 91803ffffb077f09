package app.game3;

import H4.x_2;

import V4.l_2;

import W4.n_2;
import W4.o_2;

import player.GameCategory;

/**
 * Carries one mode value so setMode can hand the same value to every registered observer.
 */
final class ModeChangeAction extends o_2 implements l_2 {
    final GameCategory mode;

    ModeChangeAction(GameCategory gameCategory) {
        super(1);
        this.mode = gameCategory;
    }

    public final void invokeWith(l_2 $this$invoke) {
        n_2.f($this$invoke, "$this$invoke");
        $this$invoke.o(this.mode);
    }

    @Override
    public Object o(Object obj) {
        // The generic entry casts its argument, so anything other than an l_2 fails with
        // ClassCastException.
        invokeWith((l_2) obj);
        return x_2.a;
    }
}
