package com.fenbeza.portal.view;

import H4.Unit;

import V4.Function1;

import W4.k_2;

import c5.KMutableProperty0;

/**
 * Setter handed to the animator. Each animated number is written as a float into the wrapped
 * property.
 */
public final class RingValueSetter extends k_2 implements Function1 {
    public RingValueSetter(Object property) {
        super(1, property, KMutableProperty0.class, "set", "set(Ljava/lang/Object;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        applyValue(((Number) obj).floatValue());
        return Unit.INSTANCE;
    }

    public final void applyValue(float f) {
        ((KMutableProperty0) this.f).set(f);
    }
}
