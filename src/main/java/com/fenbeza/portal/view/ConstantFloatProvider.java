/*
 * A zero-argument function that always returns the float it was built with; AvatarUnderline uses
 * it for the unpinned draw position.
 */
package com.fenbeza.portal.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;



final class ConstantFloatProvider extends Lambda implements Function0 {
	final float value;

	ConstantFloatProvider(float _value) {
		super(0);
		this.value = _value;
	}

	@Override
	public final Float invoke() {
		return this.value;
	}
}
