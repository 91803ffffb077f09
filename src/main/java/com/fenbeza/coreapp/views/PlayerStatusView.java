/*
 * Draws a player's tier as one slice of a horizontal sprite sheet that holds four rank images side
 * by side. setMetrics must run first: it loads the sheet and computes the slice rectangles from
 * the first three rank widths, with the fourth slice taking the rest of the sheet. onDraw clips to
 * the slice for the tier's ordinal and shifts the sheet so that slice lands at the origin.
 * onMeasure sizes the view to the first rank's width and the sheet's height, and an UNDEFINED
 * status draws nothing.
 */
package com.fenbeza.coreapp.views;

import player.PlayerTier;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.fenbeza.views.ViewUtils;

import metrics.StatusMetrics;

public final class PlayerStatusView extends View {
    private PlayerTier status;
    private Rect[] rankRectangles;
    /**
     * Only used in onDraw, to choose between full and dimmed drawable alpha.
     */
    private float alpha;
    private Drawable rankDrawable;
    private int rankWidth;

    public PlayerStatusView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.status = PlayerTier.UNDEFINED;
        this.alpha = 1.0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getVisibility() != View.VISIBLE || this.status == PlayerTier.UNDEFINED) {
            return;
        }
        Rect[] rectangles = this.rankRectangles;
        // The tier's ordinal picks one of the four slices built in setMetrics.
        Rect r = rectangles[this.status.ordinal()];
        int count = canvas.save();
        try {
            // Draw only the part of the sprite sheet that holds the current rank.
            canvas.clipRect(0, 0, r.width(), r.height());
            // Shifts left by the slice's start; setMetrics never sets top, so the vertical shift
            // is 0.
            canvas.translate(-r.left, r.top);
            Drawable drawable = this.rankDrawable;
            // Any alpha other than exactly 1 is drawn at a fixed 120 out of 255.
            drawable.setAlpha(this.alpha == 1.0f ? 255 : 120);
            Drawable drawable2 = this.rankDrawable;
            drawable2.draw(canvas);
        } finally {
            canvas.restoreToCount(count);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the first rank's width, whatever the tier; setMetrics must have run, since
        // the drawable is read here.
        int width = this.rankWidth;
        Drawable drawable = this.rankDrawable;
        int height = drawable.getIntrinsicHeight();
        setMeasuredDimension(width, height);
    }

    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
        invalidate();
    }

    public final void setMetrics(StatusMetrics metrics) {
        Context context = getContext();
        Drawable drawable = ViewUtils.loadDrawable(context, metrics.getRanksDrawableId());
        this.rankDrawable = drawable;
        int height = drawable.getIntrinsicHeight();
        int baseWidth = metrics.getFirstRankWidth();
        this.rankWidth = baseWidth;
        // Slices are laid end to end across the sheet. With rank widths 40, 50 and 60 and a 220-px
        // sheet, they span 0-40, 40-90, 90-150 and 150-220, all as tall as the sheet.
        Rect[] rectangles = new Rect[4];
        for (int index = 0; index < 4; index++) {
            Rect rect = new Rect();
            rect.bottom = height;
            rectangles[index] = rect;
        }
        this.rankRectangles = rectangles;
        rectangles[0].right = baseWidth;
        int x = baseWidth + metrics.getSecondRankWidth();
        rectangles[1].left = baseWidth;
        rectangles[1].right = x;
        int baseWidth2 = metrics.getThirdRankWidth();
        rectangles[2].left = x;
        int x2 = x + baseWidth2;
        rectangles[2].right = x2;
        rectangles[3].left = x2;
        Rect rect = rectangles[3];
        rect.right = this.rankDrawable.getIntrinsicWidth();
        if (isInEditMode()) {
            // The layout preview shows the bronze tier, so the view isn't blank.
            this.status = PlayerTier.BRONZE;
        }
    }

    public final void setStatus(PlayerTier playerTier) {
        // Invalidates only on an actual change of tier.
        if (this.status != playerTier) {
            this.status = playerTier;
            invalidate();
        }
    }
}
