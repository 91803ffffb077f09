/*
 * Draws a spinning SpinnerDrawable as a progress indicator. The first visible onDraw starts a
 * ProgressTicker. Every 20 ms the ticker adds 2.8 to the spinner's rotation and reposts itself,
 * wrapping back to 0 at 1400. The ticker drops itself once the view is no longer VISIBLE and is
 * cancelled on detach, and the next visible draw starts a fresh one. onMeasure sizes the view from
 * the spinner's intrinsic size and the measure specs, and onSizeChanged fits the spinner inside
 * the padding.
 */
package com.fenbeza.views;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ui.loading.SpinnerDrawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class MopoProgressBar extends View {
    /**
     * Read through isDone(). Once that reports true, onDraw still draws the spinner but starts no
     * new ticker.
     */
    private boolean done;
    private final SpinnerDrawable spinner;
    /**
     * Non-null while a ticker is scheduled. onDraw checks it so only one loop runs at a time, and
     * both run() and onDetachedFromWindow clear it.
     */
    private ProgressTicker ticker;

    private final class ProgressTicker implements Runnable {
        public ProgressTicker() {
        }

        @Override
        public void run() {
            // While the view is visible, each run steps the rotation and reposts itself. Otherwise
            // it clears ticker without reposting, so the loop ends and a later visible onDraw can
            // start it again.
            if (MopoProgressBar.this.getVisibility() == View.VISIBLE) {
                // Example: a step from 1397.2 gives 1400.0, and the next run resets the rotation
                // to 0.
                if (MopoProgressBar.this.spinner.getRotation() >= 1400.0f) {
                    MopoProgressBar.this.spinner.setRotation(0.0f);
                } else {
                    SpinnerDrawable spinnerDrawable = MopoProgressBar.this.spinner;
                    spinnerDrawable.setRotation(spinnerDrawable.getRotation() + 2.8f);
                }
                MopoProgressBar.this.postDelayed(this, 20L);
                return;
            }
            MopoProgressBar.this.ticker = null;
        }
    }

    /**
     * Picks one side's size from its spec mode. AT_MOST (Integer.MIN_VALUE) gives the smaller of
     * the limit and the default, EXACTLY (1073741824) gives the spec size, and UNSPECIFIED gives
     * the default. Example: AT_MOST 30 with a default of 48 gives 30.
     */
    private final int measureDimension(int measureSpecMode, int size, int defaultSize) {
        if (measureSpecMode != Integer.MIN_VALUE) {
            return measureSpecMode != 1073741824 ? defaultSize : size;
        }
        return Math.min(size, defaultSize);
    }

    protected boolean isDone() {
        return this.done;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        // These minimums serve as the defaults that onMeasure passes to measureDimension.
        return this.spinner.getIntrinsicHeight();
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return this.spinner.getIntrinsicWidth();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ProgressTicker progressTicker = this.ticker;
        if (progressTicker != null) {
            // Removing the pending post stops the loop after detach. Clearing the field lets a
            // later visible draw start a new ticker.
            removeCallbacks(progressTicker);
            this.ticker = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        if (getVisibility() == View.VISIBLE) {
            this.spinner.draw(canvas);
            if (this.ticker != null || isDone()) {
                return;
            }
            (this.ticker = new ProgressTicker()).run();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int width = measureDimension(widthMode, widthSize, getSuggestedMinimumWidth());
        int height = measureDimension(heightMode, heightSize, getSuggestedMinimumHeight());
        // Keep the indicator square unless both dimensions are exact
        if (widthMode == View.MeasureSpec.EXACTLY) {
            if (heightMode != View.MeasureSpec.EXACTLY && height > width) {
                height = width;
            }
        } else if (heightMode == View.MeasureSpec.EXACTLY && height < width) {
            width = height;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each side uses its own padding. For example, w 100 with left padding 8 and right
        // padding 4 gives horizontal bounds 8 to 96.
        this.spinner.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        Intrinsics.checkNotNullParameter(who, "who");
        // Claiming the spinner lets its invalidation requests, sent through the callback set in
        // the constructor, redraw this view.
        return who == this.spinner || super.verifyDrawable(who);
    }

    public MopoProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        SpinnerDrawable spinnerDrawable = new SpinnerDrawable(context);
        // The callback routes the spinner's invalidations to this view, and verifyDrawable accepts
        // them.
        spinnerDrawable.setCallback(this);
        this.spinner = spinnerDrawable;
    }

    // Default-argument constructor: bit 2 of the mask drops the attribute set
    public MopoProgressBar(Context context) {
        this(context, null);
    }

    public MopoProgressBar(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }
}
