/*
 * Adapts a bound KMutableProperty0 to a one-argument function: invoke converts each Number to
 * float and writes it to the receiver property, so animation updates can move PortalSwitcher's
 * selector.
 */
package com.fenbeza.coreapp.view;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.reflect.KMutableProperty0;

public final class OffsetSetter extends FunctionReferenceImpl implements Function1 {
    public OffsetSetter(Object receiver) {
        super(1, receiver, KMutableProperty0.class, "set", "set(Ljava/lang/Object;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        setOffset(((Number) value).floatValue());
        return Unit.INSTANCE;
    }

    public final void setOffset(float value) {
        ((KMutableProperty0) this.receiver).set(value);
    }
}
