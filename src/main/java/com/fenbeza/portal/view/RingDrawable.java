package com.fenbeza.portal.view;

import app.portal.builders.ColorResolver;
import app.ui.loading.BaseDrawable;
import app.util.ContextExtensionsKt;
import app.util.ResourcesKt;
import app.util.ValueAnimatorBuilder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Draws a ring with a translucent outer ring around an area of f by f2 scaled by f3. ringAnimation
 * drives the geometry.
 */
public final class RingDrawable extends BaseDrawable {
    private boolean checked;
    private final RingConstantState constantState = new RingConstantState();
    private float centerX;
    private float centerY;
    private float ringAnimation;
    private float ringOutThickness;
    private float ringRadius;
    private RectF ringBounds;
    private float outerRadius;
    private RectF outerBounds;
    private float ringThickness;
    private Paint ringPaint;
    private Paint outerPaint;

    public RingDrawable(Context context, float f, float f2, float f3) {
        super();

        this.ringPaint = new Paint(1);
        this.ringBounds = new RectF();
        this.outerPaint = new Paint(1);
        this.outerBounds = new RectF();

        Resources resources = context.getResources();
        Resources resourcesWrapResources = ContextExtensionsKt.wrapResources(resources);
        String packageName = context.getPackageName();
        this.ringThickness = ResourcesKt.getDimensionPixelSizeByName(resourcesWrapResources, "avatar_ring_thickness", packageName) * f3;
        this.ringRadius = (f / 2) * f3;
        ColorResolver colorResolver = ColorResolver.INSTANCE;
        this.ringPaint.setColor(colorResolver.resolve("colButton"));
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeWidth(this.ringThickness);
        Resources resources2 = context.getResources();
        Resources resourcesWrapResources2 = ContextExtensionsKt.wrapResources(resources2);
        String packageName2 = context.getPackageName();
        this.ringOutThickness = ResourcesKt.getDimensionPixelSizeByName(resourcesWrapResources2, "avatar_ringout_thickness", packageName2) * f3;
        this.outerRadius = this.ringRadius + this.ringThickness + (this.ringOutThickness / 2);
        this.outerPaint.setColor(colorResolver.resolveWithAlpha("colButton", 69));
        this.outerPaint.setStyle(Paint.Style.STROKE);
        this.outerPaint.setStrokeWidth(this.ringOutThickness);
        // The centre is offset by both stroke thicknesses on each side, which matches
        // getInsetPadding.
        this.centerX = ((f * f3) + ((this.ringThickness + this.ringOutThickness) * 2)) / 2;
        this.centerY = ((f2 * f3) + ((this.ringThickness + this.ringOutThickness) * 2)) / 2;
        float f4 = this.ringRadius;
        this.ringBounds.set(this.centerX - f4, this.centerY - f4, this.centerX + f4, this.centerY + f4);
        float f5 = this.centerX;
        float f6 = this.outerRadius;
        float f7 = this.centerY;
        this.outerBounds.set(f5 - f6, f7 - f6, f5 + f6, f7 + f6);
    }

    /**
     * Shares the Paint and RectF objects with the source, so copies and the original change the
     * same strokes and bounds. checked and ringAnimation start at false and 0.
     */
    private RingDrawable(RingDrawable ringDrawable) {
        this.ringPaint = new Paint(1);
        this.ringBounds = new RectF();
        this.outerPaint = new Paint(1);
        this.outerBounds = new RectF();
        this.centerX = ringDrawable.centerX;
        this.centerY = ringDrawable.centerY;
        this.ringThickness = ringDrawable.ringThickness;
        this.ringRadius = ringDrawable.ringRadius;
        this.ringPaint = ringDrawable.ringPaint;
        this.ringBounds = ringDrawable.ringBounds;
        this.ringOutThickness = ringDrawable.ringOutThickness;
        this.outerRadius = ringDrawable.outerRadius;
        this.outerPaint = ringDrawable.outerPaint;
        this.outerBounds = ringDrawable.outerBounds;
    }

    public static final float getRingAnimation(RingDrawable ringDrawable) {
        return ringDrawable.ringAnimation;
    }

    public static final void setRingAnimation(RingDrawable ringDrawable, float value) {
        ringDrawable.updateRing(value);
    }

    /**
     * For values below 0.5, the ring stroke grows from 0 towards 2 * ringThickness and the outer
     * ring is hidden. From 0.5 to 1, the stroke goes from 1.5 to 1 times ringThickness and the
     * outer ring appears. Values above 1 are stored without changing the geometry.
     */
    private final void updateRing(float f) {
        this.ringAnimation = f;
        if (f < 0.5f) {
            float f2 = 2 * this.ringThickness * f / 0.5f;
            // Adding half the stroke to the bounds radius keeps the stroke's inner edge at
            // ringRadius.
            float f3 = this.ringRadius + (f2 / 2);
            this.ringPaint.setStrokeWidth(f2);
            RectF rectF = this.ringBounds;
            float f4 = this.centerX;
            float f5 = this.centerY;
            rectF.set(f4 - f3, f5 - f3, f4 + f3, f5 + f3);
            this.outerPaint.setStrokeWidth(0.0f);
            RectF rectF2 = this.outerBounds;
            float f6 = this.centerX;
            float f7 = this.ringRadius;
            float f8 = this.centerY;
            rectF2.set(f6 - f7, f8 - f7, f6 + f7, f8 + f7);
        } else if (f <= 1.0f) {
            float f9 = (2 * this.ringThickness) - (this.ringThickness * f);
            float f10 = this.ringRadius + (f9 / 2);
            float f11 = this.ringRadius + (this.ringOutThickness / 2) + ((2 * (this.outerRadius - f10) * (f - 0.5f)) / f);
            this.ringPaint.setStrokeWidth(f9);
            RectF rectF3 = this.ringBounds;
            float f12 = this.centerX;
            float f13 = this.centerY;
            rectF3.set(f12 - f10, f13 - f10, f12 + f10, f13 + f10);
            this.outerPaint.setStrokeWidth(this.ringOutThickness);
            RectF rectF4 = this.outerBounds;
            float f14 = this.centerX;
            float f15 = this.centerY;
            rectF4.set(f14 - f11, f15 - f11, f14 + f11, f15 + f11);
        }
        invalidateSelf();
    }

    /**
     * Flips checked and animates towards 1 when it becomes checked, or towards 0 when it becomes
     * unchecked.
     */
    public final void animateToggle() {
        float f;
        if (this.checked) {
            this.checked = false;
            f = 0.0f;
        } else {
            this.checked = true;
            f = 1.0f;
        }
        RingAnimationProperty ringAnimationProperty = new RingAnimationProperty(this);
        ValueAnimatorBuilder animator = new ValueAnimatorBuilder();
        animator.setTargetValue(f);
        animator.setDuration(200L);
        animator.start(new RingValueSetter(ringAnimationProperty));
    }

    public final int getInsetPadding() {
        // Truncated to whole pixels.
        return (int) (this.ringThickness + this.ringOutThickness);
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        // The outer ring is drawn first so the main ring paints over it.
        canvas.drawArc(this.outerBounds, 0.0f, 360.0f, false, this.outerPaint);
        canvas.drawArc(this.ringBounds, 0.0f, 360.0f, false, this.ringPaint);
    }

    @Override // android.graphics.drawable.Drawable
    public Drawable.ConstantState getConstantState() {
        return this.constantState;
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        return -2;
    }

    @Override // android.graphics.drawable.Drawable
    public Drawable mutate() {
        this.ringPaint = new Paint(this.ringPaint);
        this.ringBounds = new RectF(this.ringBounds);
        this.outerPaint = new Paint(this.outerPaint);
        this.outerBounds = new RectF(this.outerBounds);
        return this;
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
        this.ringPaint.setAlpha(alpha);
        // The outer ring gets 30% of the alpha, e.g. 255 becomes 76.
        this.outerPaint.setAlpha((int) (alpha * 0.3d));
    }

    private final class RingConstantState extends Drawable.ConstantState {
        public RingConstantState() {
        }

        @Override // android.graphics.drawable.Drawable.ConstantState
        public int getChangingConfigurations() {
            return 0;
        }

        @Override // android.graphics.drawable.Drawable.ConstantState
        public Drawable newDrawable() {
            // Creates the copy through the copy constructor, so it shares paints and bounds with
            // this drawable.
            return new RingDrawable(RingDrawable.this);
        }
    }
}
