/*
 * Draws a loading placeholder by stacking an optional filled rectangle and a SpinnerDrawable
 * inside one alpha layer. The spinner has this drawable as its callback, so its redraw requests
 * and scheduled frames are forwarded to whatever view hosts the placeholder. setAutoStart owns one
 * ObjectAnimator that turns the spinner's rotation property, and draw cancels it once the
 * placeholder has no callback.
 */
package app.ui.loading;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Placeholder shown while an image loads: an optional flat background with the spinner centred on
 * it. With autoStart the spinner turns until the drawable is stopped; alpha fades the whole
 * placeholder.
 */
public final class LoadingDrawable extends BaseDrawable implements Drawable.Callback {
    public static final Companion Companion = new Companion();
    private final SpinnerDrawable spinner;
    private final Paint backgroundPaint = new Paint();
    private int alpha = 255;
    /**
     * Null while the spinner is still. setAutoStart keeps at most one animator here, so repeated
     * calls with true do not stack rotations.
     */
    private ObjectAnimator rotation;

    public LoadingDrawable(Context context) {
        this.spinner = new SpinnerDrawable(context);
        this.spinner.setCallback(this);
        this.backgroundPaint.setColor(Color.TRANSPARENT);
    }

    public final void setAutoStart(boolean autoStart) {
        if (autoStart && rotation == null) {
            // One full turn per second, repeated at constant speed until cancelled.
            ObjectAnimator animator = ObjectAnimator.ofFloat(spinner, "rotation", 0f, 360f);
            animator.setDuration(1000L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
            rotation = animator;
        } else if (!autoStart && rotation != null) {
            rotation.cancel();
            rotation = null;
        }
    }

    public final void setBackgroundColor(int color) {
        // A colour of 0 (fully transparent) turns the background off, because draw then skips the
        // rectangle.
        backgroundPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getIntrinsicWidth() {
        return spinner.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return spinner.getIntrinsicHeight();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // The spinner gets the whole bounds. Its intrinsic size is used only for getIntrinsicWidth
        // and getIntrinsicHeight.
        spinner.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Drawing into one layer applies alpha once to the combined background and spinner, not to
        // each part separately. The finally block restores the canvas even if spinner.draw throws.
        int count = canvas.saveLayerAlpha(bounds.left, bounds.top, bounds.right, bounds.bottom, alpha);
        try {
            if (backgroundPaint.getColor() != 0) {
                canvas.drawRect(bounds, backgroundPaint);
            }
            spinner.draw(canvas);
        } finally {
            canvas.restoreToCount(count);
        }
        // Once detached from any view the animator stops, so a dropped placeholder does not spin
        // forever.
        if (getCallback() == null) {
            setAutoStart(false);
        }
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Forwarding the spinner's redraw requests makes each rotation step repaint the host view.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
