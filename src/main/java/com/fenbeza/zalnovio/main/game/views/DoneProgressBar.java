/*
 * Draws a horizontal countdown bar: the left part is filled with a two-color gradient and the rest
 * is painted in a background color. onSizeChanged records the bounds, builds a gradient across the
 * full width and resets the bar to full. start then drives setProgress from a ValueAnimator; each
 * call splits the bounds into filled and empty rectangles and invalidates, so draw paints both
 * parts. Progress set before the first size change gives two zero-width rectangles, because
 * setProgress reads the recorded width.
 */
package com.fenbeza.zalnovio.main.game.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.bridge.ColorIds;
import res.ColorRes;
import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;

public final class DoneProgressBar extends View {
    private final int startColor;
    private final int endColor;
    private final Paint gradientPaint;
    private final Paint progressPaint;
    private final Rect fullRect;
    private final Rect filledRect;
    private final Rect emptyRect;

    private float progress;
    private ValueAnimator animator;

    public DoneProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.startColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.doneProgressStart);
        this.endColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorIds.doneProgressEnd);
        Paint paint = new Paint();
        paint.setColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorRes.doneProgressBackground));
        this.progressPaint = paint;
        this.gradientPaint = new Paint();
        this.fullRect = new Rect();
        this.filledRect = new Rect();
        this.emptyRect = new Rect();
        this.progress = 1f;
    }

    private final void setProgress(float progress) {
        this.progress = progress;
        // The split point is the width times the fraction, truncated. With width 200 and progress
        // 0.35 it is 70, so pixels 0–70 are filled and 70–200 are empty.
        int filledRight = (int) ((float) this.fullRect.width() * progress);
        this.filledRect.set(this.fullRect.left, this.fullRect.top, filledRight, this.fullRect.bottom);
        this.emptyRect.set(filledRight, this.fullRect.top, this.fullRect.right, this.fullRect.bottom);
        invalidate();
    }

    // Runs the bar from the fraction of time still left down to zero over the remaining time.
    public final void start(long timeStart, long timeEnd) {
        // Example: timeStart 0, timeEnd 60000 and now 45000 give 15000 ms left and a start
        // fraction of 0.25. The bar begins a quarter full and empties over 15 seconds. A timeEnd
        // already in the past gives a negative duration, which ValueAnimator.setDuration rejects
        // with an IllegalArgumentException.
        long initialTimeLeft = timeEnd - System.currentTimeMillis();
        float initialProgress = (float) initialTimeLeft / (float) (timeEnd - timeStart);
        // Stops any running animation first, so only one animator writes the progress.
        cancel();
        ValueAnimator newAnimation = ValueAnimator.ofFloat(0f, 1f);
        newAnimation.setDuration(initialTimeLeft);
        newAnimation.setInterpolator(new LinearInterpolator());
        // Progress equals initialProgress times (1 minus the animated fraction), so it falls
        // linearly and reaches exactly 0 at the end.
        newAnimation.addUpdateListener(animation -> setProgress(initialProgress - animation.getAnimatedFraction() * initialProgress));
        this.animator = newAnimation;
        newAnimation.start();
    }

    public final void cancel() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) valueAnimator.cancel();
        this.animator = null;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Both rectangles are painted after super.draw, so they cover the view's own background.
        canvas.drawRect(this.filledRect, this.gradientPaint);
        canvas.drawRect(this.emptyRect, this.progressPaint);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.fullRect.set(0, 0, width, height);
        this.gradientPaint.setShader(new LinearGradient(0f, 0f, (float) width, 0f, this.startColor, this.endColor, Shader.TileMode.MIRROR));
        // Every size change resets the bar to full; a running animator overwrites this on its next
        // frame.
        setProgress(1f);
    }
}
