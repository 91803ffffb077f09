/*
 * Text view whose background is a drawable split into a filled left part and an empty right part,
 * with colours and percent forwarded from setColors and setProgress. The two rectangles are
 * recomputed both when the percent changes and when the drawable's bounds change, so a percent set
 * before layout still shows once bounds arrive.
 */
package com.fenbeza.portal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.loading.BaseDrawable;

public final class ProgressBar extends AppCompatTextView {
    private final ProgressBar.ProgressDrawable drawable;

    public final void setProgress(int value) {
        this.drawable.setPercent(value);
    }

    public final void setColors(int filled, int empty) {
        this.drawable.setColors(filled, empty);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar.ProgressDrawable value = new ProgressBar.ProgressDrawable();
        this.setBackground(value);
        this.drawable = value;
    }

    private static final class ProgressDrawable extends BaseDrawable {
        private final Paint filledPaint = new Paint();
        private final Paint emptyPaint = new Paint();
        private final Rect filledBounds = new Rect();
        private final Rect emptyBounds = new Rect();
        private int progress;

        public ProgressDrawable() {
        }

        private final void updateBounds(Rect bounds) {
            // Integer arithmetic truncates: width 200 and progress 33 give 66 px filled; the value
            // is not clamped, so above 100 the filled part passes the right edge and below 0 it
            // ends left of the left edge.
            int filledWidth = bounds.width() * this.progress / 100;
            this.filledBounds.set(bounds.left, bounds.top, filledWidth + bounds.left, bounds.bottom);
            // The empty part starts where the filled part ends, so for 0 to 100 the two together
            // cover the bounds exactly.
            this.emptyBounds.set(this.filledBounds.right, bounds.top, bounds.right, bounds.bottom);
        }

        public final void setColors(int filled, int empty) {
            this.filledPaint.setColor(filled);
            this.emptyPaint.setColor(empty);
            this.invalidateSelf();
        }

        public final void setPercent(int value) {
            this.progress = value;
            Rect bounds = this.getBounds();
            this.updateBounds(bounds);
            this.invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawRect(this.filledBounds, this.filledPaint);
            canvas.drawRect(this.emptyBounds, this.emptyPaint);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            this.updateBounds(bounds);
        }
    }
}
