/*
 * Animatable drawable that morphs a stroked cross into a left-pointing arrow as progress goes from
 * 0 to 1. setProgress stores the value, rebuilds the path from the bounds in updatePath and
 * redraws. animateIn and animateOut drive progress through an ObjectAnimator on the "progress"
 * property, cancelling any running animation first. draw only strokes the cached path, which stays
 * empty until setProgress first runs.
 */
package com.fenbeza.coreapp.view.drawables;

import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import app.ui.loading.BaseDrawable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ArrowCrossDrawable extends BaseDrawable {
    public static final Companion Companion = new Companion(null);
    private final Paint paint;
    private final Path path;
    private float progress;
    /**
     * Held so that a new animation can cancel one still running and start from the current
     * progress.
     */
    private ObjectAnimator currentAnimator;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    // Default-argument constructor: bit 2 of the mask selects the default color.
    public ArrowCrossDrawable(int size, int color, int mask, DefaultConstructorMarker marker) {
        this(size, (mask & 2) != 0 ? Color.rgb(145, 145, 145) : color);
    }

    public ArrowCrossDrawable(int size, int color) {
        Paint paintNew = new Paint();
        paintNew.setColor(color);
        paintNew.setStyle(Paint.Style.STROKE);
        paintNew.setStrokeJoin(Paint.Join.BEVEL);
        paintNew.setStrokeCap(Paint.Cap.ROUND);
        paintNew.setAntiAlias(true);
        paintNew.setStrokeMiter(1.0f);
        // The stroke width is the size argument itself, in pixels.
        paintNew.setStrokeWidth(size);
        this.paint = paintNew;
        this.path = new Path();
    }

    private final void animateProgress(float progressEnd, int durationMs) {
        if (this.currentAnimator != null) {
            this.currentAnimator.cancel();
        }
        // The property name is resolved to setProgress by reflection.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", this.progress, progressEnd);
        animator.setDuration(durationMs);
        this.currentAnimator = animator;
        animator.start();
    }

    /**
     * Returns the y of the point on the line through (x1,y1) and (x2,y2) whose x is the first
     * argument. It divides by x2 - x1, which updatePath makes 0.6 to 0.7 times right, so the
     * divisor is nonzero while right > 0.
     */
    private final float intersectX(float y, float x1, float y1, float x2, float y2) {
        return (((x2 * y1) - (x1 * y2)) - ((y1 - y2) * y)) / (x2 - x1);
    }

    private final void updatePath() {
        Rect rect = getBounds();
        int left = rect.left;
        int right = rect.right;
        int top = rect.top;
        int bottom = rect.bottom;
        float p = this.progress;
        // Each coordinate interpolates linearly between the cross (p = 0) and the arrow (p = 1),
        // scaled by right and bottom. With bounds 0,0,100,100 the main stroke runs (20,20)-(80,80)
        // at p = 0 and becomes the horizontal (15,50)-(85,50) at p = 1.
        float sx = left + (right * 0.2f * (1 - p)) + (right * 0.15f * p);
        float sy = top + (bottom * 0.2f * (1 - p)) + (bottom * 0.5f * p);
        float ex = left + (right * 0.8f * (1 - p)) + (right * 0.85f * p);
        float ey = top + (bottom * 0.8f * (1 - p)) + (bottom * 0.5f * p);
        float my = left + (right * 0.5f * (1 - p)) + (right * 0.15f * p);
        this.path.reset();
        this.path.moveTo(sx, sy);
        this.path.lineTo(ex, ey);

        // The second stroke is a two-segment chevron whose corner lies on the main stroke. At p =
        // 0 it runs (80,20)-(50,50)-(20,80), completing the cross; at p = 1 it runs
        // (45,15)-(15,50)-(45,85), forming the arrowhead.
        this.path.moveTo(rect.left + (right * 0.8f * (1 - p)) + (right * 0.45f * p),
                rect.top + (bottom * 0.2f * (1 - p)) + (bottom * 0.15f * p));
        this.path.lineTo(my, intersectX(my, sx, sy, ex, ey));

        this.path.lineTo(rect.left + (right * 0.2f * (1 - p)) + (right * 0.45f * p),
                rect.top + (bottom * 0.8f * (1 - p)) + (bottom * 0.85f * p));
    }

    public final void animateIn() {
        float current = this.progress;
        // When progress is already at the end, it is set directly, so the path is still built
        // without starting an animator.
        if (current == 1.0f) {
            setProgress(1.0f);
        } else {
            animateProgress(1.0f, 180);
        }
    }

    public final void animateOut() {
        float current = this.progress;
        if (current == 0.0f) {
            setProgress(0.0f);
        } else {
            animateProgress(0.0f, 220);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(this.path, this.paint);
    }

    /**
     * Kept so that the animator's reflective lookup of "progress" still finds this setter.
     */
    @androidx.annotation.Keep
    public final void setProgress(float progress) {
        this.progress = progress;
        updatePath();
        invalidateSelf();
    }
}
