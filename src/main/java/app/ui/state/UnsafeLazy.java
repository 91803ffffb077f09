package app.ui.state;

import W4.n_2;
import Y4.a_2;
import c5.i_2;
import V4.p_2;

/**
 * Computes the value on the first call to a and returns that same object afterwards; later thisRef
 * and property arguments are ignored.
 */
final class UnsafeLazy implements a_2 {

    private final p_2 initializer;

    // Marks a value that has not been computed yet.
    private static final class UninitializedValue {
        public static final UnsafeLazy.UninitializedValue INSTANCE = new UnsafeLazy.UninitializedValue();
    }

    private Object cachedValue;

    public UnsafeLazy(p_2 initializer) {
        n_2.f(initializer, "initializer");
        this.initializer = initializer;
        // A private sentinel marks the unset state, so no value from the initializer can equal it.
        this.cachedValue = UnsafeLazy.UninitializedValue.INSTANCE;
    }

    @Override
    public Object a(Object thisRef, i_2 property) {
        n_2.f(property, "property");
        if (n_2.a(this.cachedValue, UnsafeLazy.UninitializedValue.INSTANCE)) {
            this.cachedValue = this.initializer.l(thisRef, property);
        }
        return this.cachedValue;
    }
}
