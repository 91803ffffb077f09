/*
 * Loading spinner drawable: an endlessly repeating 1500 ms animator feeds its fraction into an
 * ArcPath and invalidates, and draw fills the current path in white. The path is rebuilt on each
 * bounds change from two insets of the bounds; before bounds are set there is no path, so updates
 * and draws do nothing. stop cancels the animator and drops it.
 */
package ui.drawable;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.ui.loading.BaseDrawable;
import res.DimenIds;

public final class SpinnerDrawable extends BaseDrawable {
    private final Paint paint;
    private final float outerInset;
    private final float innerInset;
    private ValueAnimator animator;
    private ArcPath arc;

    public SpinnerDrawable(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.outerInset = context.getResources().getDimension(DimenIds.OUTER_INSET);
        this.innerInset = context.getResources().getDimension(DimenIds.INNER_INSET);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        this.paint = paint;
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        // Repeat mode 1 is ValueAnimator.RESTART, so each cycle starts again at 0; a count of −1
        // repeats until stop.
        animator.setRepeatMode(1);
        animator.setRepeatCount(-1);
        animator.setDuration(1500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> onAnimationUpdate(this, animation));
        animator.start();
        this.animator = animator;
    }

    public static void onAnimationUpdate(SpinnerDrawable drawable, ValueAnimator animation) {
        Intrinsics.checkNotNullParameter(drawable, "this$0");
        Intrinsics.checkNotNullParameter(animation, "it");
        ArcPath arc = drawable.arc;
        if (arc != null) {
            // setProgress returns its own path, so once an arc exists every update invalidates.
            ArcPath updated = arc.setProgress(animation.getAnimatedFraction());
            if (updated != null) {
                drawable.invalidateSelf();
            }
        }
    }

    public final void stop() {
        final ValueAnimator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }

        this.animator = null;
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        ArcPath arc = this.arc;
        if (arc != null) {
            canvas.drawPath(arc, this.paint);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        Intrinsics.checkNotNullParameter(bounds, "bounds");
        super.onBoundsChange(bounds);
        RectF outer = new RectF(bounds);
        float inset = this.outerInset;
        outer.inset(inset, inset);
        // The inner oval is inset from the outer oval, not from the bounds, so the ring is
        // innerInset thick.
        RectF inner = new RectF(outer);
        inset = this.innerInset;
        inner.inset(inset, inset);
        this.arc = new ArcPath(outer, inner);
    }
}
