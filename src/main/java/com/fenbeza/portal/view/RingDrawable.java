/*
 * Draws two concentric circle outlines, an inner ring in the button colour and a translucent outer
 * ring, centred in an area that leaves room for both stroke thicknesses on each side. The
 * constructor fixes the radii, centre and paints from resource dimensions and a scale. updateRing
 * rewrites stroke widths and bounds for a progress value, and draw strokes both bounds.
 * animateToggle drives that progress through RingValueSetter and RingAnimationProperty into
 * setRingAnimation. Copies made by the constant state start with the same paint and bounds
 * objects, which mutate replaces with its own.
 */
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
 * Draws a ring with a translucent outer ring around an area of width by height scaled by scale. ringAnimation
 * drives the geometry.
 */
public final class RingDrawable extends BaseDrawable {
    /**
     * Changed only by animateToggle, where it decides the animation target.
     */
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

    public RingDrawable(Context context, float width, float height, float scale) {
        super();

        this.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.ringBounds = new RectF();
        this.outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.outerBounds = new RectF();

        Resources resources = context.getResources();
        Resources resourcesWrapResources = ContextExtensionsKt.wrapResources(resources);
        String packageName = context.getPackageName();
        this.ringThickness = ResourcesKt.getDimensionPixelSizeByName(resourcesWrapResources, "avatar_ring_thickness", packageName) * scale;
        // The radius comes from width alone, so the ring is a circle even when height differs.
        this.ringRadius = (width / 2) * scale;
        ColorResolver colorResolver = ColorResolver.INSTANCE;
        this.ringPaint.setColor(colorResolver.resolve("colButton"));
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeWidth(this.ringThickness);
        Resources resources2 = context.getResources();
        Resources resourcesWrapResources2 = ContextExtensionsKt.wrapResources(resources2);
        String packageName2 = context.getPackageName();
        this.ringOutThickness = ResourcesKt.getDimensionPixelSizeByName(resourcesWrapResources2, "avatar_ringout_thickness", packageName2) * scale;
        // The outer ring's stroke centre sits just outside the inner ring. For example, radius 20,
        // ring 4 and outer 2 give 20 + 4 + 1 = 25.
        this.outerRadius = this.ringRadius + this.ringThickness + (this.ringOutThickness / 2);
        this.outerPaint.setColor(colorResolver.resolveWithAlpha("colButton", 69));
        this.outerPaint.setStyle(Paint.Style.STROKE);
        this.outerPaint.setStrokeWidth(this.ringOutThickness);
        // Centre of the area grown by both thicknesses on each side, matching the inset IconToggle
        // gives the image. Width 90, scale 1 and thicknesses 4 and 2 give (90 + 12) / 2 = 51.
        this.centerX = ((width * scale) + ((this.ringThickness + this.ringOutThickness) * 2)) / 2;
        this.centerY = ((height * scale) + ((this.ringThickness + this.ringOutThickness) * 2)) / 2;
        this.ringBounds.set(this.centerX - this.ringRadius, this.centerY - this.ringRadius, this.centerX + this.ringRadius, this.centerY + this.ringRadius);
        this.outerBounds.set(this.centerX - this.outerRadius, this.centerY - this.outerRadius, this.centerX + this.outerRadius, this.centerY + this.outerRadius);
    }

    /**
     * The copy takes the source's geometry and the very Paint and RectF objects it holds, so
     * changes to one show in the other until mutate is called. checked and ringAnimation start at
     * their defaults.
     */
    private RingDrawable(RingDrawable ringDrawable) {
        this.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.ringBounds = new RectF();
        this.outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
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

    /**
     * Static accessors used by RingAnimationProperty. The setter goes through updateRing rather
     * than only storing the value.
     */
    public static final float getRingAnimation(RingDrawable ringDrawable) {
        return ringDrawable.ringAnimation;
    }

    public static final void setRingAnimation(RingDrawable ringDrawable, float value) {
        ringDrawable.updateRing(value);
    }

    /**
     * In the first half the inner stroke grows from 0 towards twice ringThickness (4 * thickness *
     * progress), and the bounds grow by half the stroke so the inner edge stays at ringRadius. The
     * outer stroke is 0, which Android draws as a hairline at ringRadius. For example, thickness 4
     * and progress 0.25 give stroke 4 and bounds radius ringRadius + 2.
     */
    private final void updateRing(float progress) {
        this.ringAnimation = progress;
        if (progress < 0.5f) {
            float strokeWidth = 2 * this.ringThickness * progress / 0.5f;
            float ringBoundsRadius = this.ringRadius + (strokeWidth / 2);
            this.ringPaint.setStrokeWidth(strokeWidth);
            this.ringBounds.set(this.centerX - ringBoundsRadius, this.centerY - ringBoundsRadius, this.centerX + ringBoundsRadius, this.centerY + ringBoundsRadius);
            this.outerPaint.setStrokeWidth(0.0f);
            this.outerBounds.set(this.centerX - this.ringRadius, this.centerY - this.ringRadius, this.centerX + this.ringRadius, this.centerY + this.ringRadius);
        } else if (progress <= 1.0f) {
            float strokeWidth = (2 * this.ringThickness) - (this.ringThickness * progress);
            float ringBoundsRadius = this.ringRadius + (strokeWidth / 2);
            float outerBoundsRadius = this.ringRadius + (this.ringOutThickness / 2) + ((2 * (this.outerRadius - ringBoundsRadius) * (progress - 0.5f)) / progress);
            this.ringPaint.setStrokeWidth(strokeWidth);
            this.ringBounds.set(this.centerX - ringBoundsRadius, this.centerY - ringBoundsRadius, this.centerX + ringBoundsRadius, this.centerY + ringBoundsRadius);
            this.outerPaint.setStrokeWidth(this.ringOutThickness);
            this.outerBounds.set(this.centerX - outerBoundsRadius, this.centerY - outerBoundsRadius, this.centerX + outerBoundsRadius, this.centerY + outerBoundsRadius);
        }
        // Runs for every progress, including values above 1 that change nothing but the stored
        // value.
        invalidateSelf();
    }

    /**
     * Flips checked and animates towards 1 when it becomes checked, or towards 0 when it becomes
     * unchecked.
     */
    public final void animateToggle() {
        float targetValue;
        if (this.checked) {
            this.checked = false;
            targetValue = 0.0f;
        } else {
            this.checked = true;
            targetValue = 1.0f;
        }
        // A new property reference and animator are made on each call. Every animated value flows
        // through RingValueSetter and RingAnimationProperty into updateRing.
        RingAnimationProperty ringAnimationProperty = new RingAnimationProperty(this);
        ValueAnimatorBuilder animator = new ValueAnimatorBuilder();
        animator.setTargetValue(targetValue);
        animator.setDuration(200L);
        animator.start(new RingValueSetter(ringAnimationProperty));
    }

    /**
     * Total of both thicknesses, truncated to int; IconToggle uses it as the image's left and top
     * inset.
     */
    public final int getInsetPadding() {
        return (int) (this.ringThickness + this.ringOutThickness);
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        // The outer ring is drawn first, so the inner ring paints over any overlap.
        canvas.drawArc(this.outerBounds, 0.0f, 360.0f, false, this.outerPaint);
        canvas.drawArc(this.ringBounds, 0.0f, 360.0f, false, this.ringPaint);
    }

    @Override // android.graphics.drawable.Drawable
    public Drawable.ConstantState getConstantState() {
        return this.constantState;
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        // -2 is PixelFormat.TRANSLUCENT, since the rings cover only part of the bounds.
        return -2;
    }

    @Override // android.graphics.drawable.Drawable
    public Drawable mutate() {
        // Gives this drawable its own paints and bounds, so later updateRing calls no longer
        // affect copies that held the same objects.
        this.ringPaint = new Paint(this.ringPaint);
        this.ringBounds = new RectF(this.ringBounds);
        this.outerPaint = new Paint(this.outerPaint);
        this.outerBounds = new RectF(this.outerBounds);
        return this;
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
        this.ringPaint.setAlpha(alpha);
        // The outer ring keeps 30% of the requested alpha, so it stays fainter than the inner
        // ring; for example, 255 gives 76.
        this.outerPaint.setAlpha((int) (alpha * 0.3d));
    }

    private final class RingConstantState extends Drawable.ConstantState {
        public RingConstantState() {
        }

        @Override // android.graphics.drawable.Drawable.ConstantState
        public int getChangingConfigurations() {
            // Reports no configuration changes. newDrawable copies the drawable that owns this
            // state through the private constructor.
            return 0;
        }

        @Override // android.graphics.drawable.Drawable.ConstantState
        public Drawable newDrawable() {
            return new RingDrawable(RingDrawable.this);
        }
    }
}
