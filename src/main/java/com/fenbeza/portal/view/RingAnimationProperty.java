package com.fenbeza.portal.view;

import W4.q_2;

/**
 * Property over ringAnimation. set goes through updateRing, so the geometry follows every value.
 */
final class RingAnimationProperty extends q_2 {
    RingAnimationProperty(Object ringDrawable) {
        super(ringDrawable, RingDrawable.class, "ringAnimation", "getRingAnimation()F", 0);
    }

    @Override
    public Object get() {
        return Float.valueOf(RingDrawable.getRingAnimation((RingDrawable) this.f));
    }

    @Override
    public void set(Object obj) {
        RingDrawable.setRingAnimation((RingDrawable) this.f, ((Number) obj).floatValue());
    }
}
