/*
 * Exposes a PortalSwitcher's selector offset as a Kotlin mutable property bound to one receiver:
 * get reads getAniSelectorOffset, and set converts the Number to float and moves the selector
 * through applyOffset.
 */
package com.fenbeza.coreapp.view;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

import org.jetbrains.annotations.Nullable;

final class AniSelectorOffsetProperty extends MutablePropertyReference0Impl {
    @Nullable
    @Override
    public Object get() {
        return ((PortalSwitcher)this.receiver).getAniSelectorOffset();
    }

    @Override
    public void set(@Nullable Object value) {
        PortalSwitcher.applyOffset((PortalSwitcher)this.receiver, ((Number)value).floatValue());
    }

    AniSelectorOffsetProperty(Object receiver) {
        super(receiver, PortalSwitcher.class,
                "aniSelectorOffset",
                "getAniSelectorOffset()F", 0);
    }
}
