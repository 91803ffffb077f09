package app.ui.state;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;


/**
 * Computes the value on the first call to getValue and returns that same object afterwards; later thisRef
 * and property arguments are ignored.
 */
final class UnsafeLazy implements ReadOnlyProperty {

    private final Function2 initializer;

    // Marks a value that has not been computed yet.
    private static final class UninitializedValue {
        public static final UnsafeLazy.UninitializedValue INSTANCE = new UnsafeLazy.UninitializedValue();
    }

    private Object cachedValue;

    public UnsafeLazy(Function2 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        // A private sentinel marks the unset state, so no value from the initializer can equal it.
        this.cachedValue = UnsafeLazy.UninitializedValue.INSTANCE;
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        if (Intrinsics.areEqual(this.cachedValue, UnsafeLazy.UninitializedValue.INSTANCE)) {
            this.cachedValue = this.initializer.invoke(thisRef, property);
        }
        return this.cachedValue;
    }
}
