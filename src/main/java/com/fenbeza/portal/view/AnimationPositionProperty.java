/*
 * Exposes AvatarUnderline's animation fraction as a mutable Kotlin property bound to one receiver:
 * get reads the stored fraction, and set reruns the underline's position update.
 */
package com.fenbeza.portal.view;

import kotlin.jvm.internal.MutablePropertyReference0Impl;


final class AnimationPositionProperty extends MutablePropertyReference0Impl {
	AnimationPositionProperty(Object receiver) {
		super(receiver, AvatarUnderline.class, "animationMovePosition", "getAnimationMovePosition()F", 0);
	}

	@Override
	public Object get() {
		return AvatarUnderline.getAnimationMovePosition((AvatarUnderline)this.receiver);
	}

	@Override
	public void set(Object value) {
		AvatarUnderline.setAnimationPosition((AvatarUnderline)this.receiver, ((Number)value).floatValue());
	}
}
