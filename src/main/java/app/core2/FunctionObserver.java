package app.core2;

import androidx.lifecycle.Observer;

final class FunctionObserver implements Observer, W4.h_2 {
    private final V4.l_2 function;

    FunctionObserver(V4.l_2 function) {
        W4.n_2.f(function, "function");
        this.function = function;
    }

    @Override
    public final H4.c_2 a() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.o(obj);
    }

    @Override
    public final boolean equals(Object other) {
        if ((other instanceof Observer) && (other instanceof W4.h_2)) {
            return W4.n_2.a(a(), ((W4.h_2) other).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
