/*
 * Exposes a RingDrawable's ringAnimation as a Kotlin mutable property reference. get boxes the
 * current float, while set unboxes any Number and goes through setRingAnimation, so each write
 * recomputes the ring geometry and redraws.
 */
package com.fenbeza.portal.view;

import kotlin.jvm.internal.MutablePropertyReference0Impl;


final class RingAnimationProperty extends MutablePropertyReference0Impl {
    RingAnimationProperty(Object ringDrawable) {
        super(ringDrawable, RingDrawable.class, "ringAnimation", "getRingAnimation()F", 0);
    }

    @Override
    public Object get() {
        return Float.valueOf(RingDrawable.getRingAnimation((RingDrawable) this.receiver));
    }

    @Override
    public void set(Object obj) {
        RingDrawable.setRingAnimation((RingDrawable) this.receiver, ((Number) obj).floatValue());
    }
}
