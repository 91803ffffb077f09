/*
 * Wraps a drawable so that its reported intrinsic width and height are multiplied by a fixed
 * scale. It also supplies a constant state whose newDrawable wraps the same inner drawable at the
 * same scale.
 */
package com.fenbeza.portal.view;

import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ScaledDrawable extends DrawableWrapperCompat {
    private final float scale;
    private final ScaledDrawable.ScaledConstantState constantState;

    public ConstantState getConstantState() {
        return (ConstantState)this.constantState;
    }

    public int getIntrinsicHeight() {
        // Truncates after scaling, so an inner height of 25 at scale 0.5 reports 12.
        return (int)((float)super.getIntrinsicHeight() * this.scale);
    }

    public int getIntrinsicWidth() {
        return (int)((float)super.getIntrinsicWidth() * this.scale);
    }

    /**
     * Returns a new instance built from other.getDrawable() with the same scale, not this instance.
     */
    public Drawable mutate() {
        return (Drawable)(new ScaledDrawable(this));
    }

    public ScaledDrawable(Drawable innerDrawable, float scale) {
        super(innerDrawable);
        Intrinsics.checkNotNullParameter(innerDrawable, "innerDrawable");
        this.scale = scale;
        this.constantState = new ScaledDrawable.ScaledConstantState();
    }

    private ScaledDrawable(ScaledDrawable other) {
        this(other.getDrawable(), other.scale);
    }

    private final class ScaledConstantState extends ConstantState {

        public int getChangingConfigurations() {
            // Returning 0 marks drawables from this state as unaffected by any configuration
            // change.
            return 0;
        }

        public Drawable newDrawable() {
            // Shares the inner drawable instance instead of building a new one from that
            // drawable's own state.
            return new ScaledDrawable(ScaledDrawable.this);
        }

        public ScaledConstantState() {
        }
    }
}
