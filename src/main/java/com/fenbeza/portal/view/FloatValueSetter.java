/*
 * Adapts a mutable Kotlin property into a one-argument function: invoke converts the number it
 * gets to a float, assigns it to the property and returns Unit. AvatarUnderline uses it as its
 * animator update callback.
 */
package com.fenbeza.portal.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.reflect.KMutableProperty0;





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
