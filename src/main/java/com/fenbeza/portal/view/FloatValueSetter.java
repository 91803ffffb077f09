package com.fenbeza.portal.view;

import H4.Unit;

import V4.Function1;

import W4.FunctionReferenceImpl;

import c5.KMutableProperty0;

/**
 * Passes each animator value, which must be a Number, to the property setter as a float.
 */
public final class FloatValueSetter extends FunctionReferenceImpl implements Function1 {
	public FloatValueSetter(Object receiver) {
		super(1, receiver, KMutableProperty0.class, "set", "set(Ljava/lang/Object;)V", 0);
	}

	@Override
	public Object invoke(Object value) {
		this.setValue(((Number)value).floatValue());
		return Unit.INSTANCE;
	}

	public final void setValue(float value) {
		((KMutableProperty0)this.receiver).set(value);
	}
}
