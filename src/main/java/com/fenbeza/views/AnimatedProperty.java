package com.fenbeza.views;

import android.util.Property;
import android.view.View;

/**
 * View properties that the animator builders animate, with their framework Property and name.
 */
public enum AnimatedProperty {
    ALPHA(View.ALPHA, "alpha"),
    SCALE_X(View.SCALE_X, "scaleX"),
    SCALE_Y(View.SCALE_Y, "scaleY"),
    TRANSLATION_X(View.TRANSLATION_X, "translationX"),
    TRANSLATION_Y(View.TRANSLATION_Y, "translationY");

    private final Property<View, Float> property;
    private final String propertyName;

    AnimatedProperty(Property<View, Float> property, String propertyName) {
        this.property = property;
        this.propertyName = propertyName;
    }

    public final Property<View, Float> asProperty() {
        return this.property;
    }

    /**
     * The setter name that ObjectAnimator looks up, e.g. "scaleX".
     */
    public final String getPropertyName() {
        return this.propertyName;
    }
}
