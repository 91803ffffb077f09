/*
 * Wraps a KMutableProperty0's set as a one-argument Kotlin function, where invoke unboxes the
 * Number it gets to a float and writes it to the property. RingDrawable.animateToggle passes it a
 * RingAnimationProperty, so the values it receives reach updateRing.
 */
package com.fenbeza.portal.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.reflect.KMutableProperty0;





public final class RingValueSetter extends FunctionReferenceImpl implements Function1 {
    public RingValueSetter(Object property) {
        super(1, property, KMutableProperty0.class, "set", "set(Ljava/lang/Object;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        applyValue(((Number) obj).floatValue());
        return Unit.INSTANCE;
    }

    public final void applyValue(float f) {
        ((KMutableProperty0) this.receiver).set(f);
    }
}
