/*
 * Draws a single-line text view with an optional straight underline under the text, either solid
 * or dashed. onSizeChanged rebuilds the one-segment path whenever the size changes. onDraw strokes
 * that path only while the underline is enabled. The dash effect is kept apart from the paint, so
 * the intervals can change while dashing is off and take effect once it is turned on. Every setter
 * invalidates the view so it redraws.
 */
package com.fenbeza.coreapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.DimensionKt;

public final class UnderlinedTextView extends AppCompatTextView {
    private final Paint underlinePaint;
    private final Path underlinePath;
    /**
     * Last dash effect built by setUnderlineDashIntervals; it is attached to the paint only while
     * dashing is enabled.
     */
    private PathEffect pathEffect;
    private boolean underlineEnabled;
    private boolean underlineDashEnabled;

    public UnderlinedTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        this.underlinePaint = paint;
        this.underlinePath = new Path();
        // The underline color starts from the XML textColor attribute, with a fixed fallback when
        // the attribute is absent.
        TypedArray ta = context.obtainStyledAttributes(attributeSet, new int[]{android.R.attr.textColor});
        paint.setColor(ta.getColor(0, -7829368));
        ta.recycle();
        // Forces one line, to match the single underline drawn at a fixed y below the vertical
        // center.
        setLines(1);
        paint.setStrokeWidth(DimensionKt.dpToPxFloat(1));
        // The default dash is 3dp on and 3dp off; it is stored even though dashing starts
        // disabled.
        setUnderlineDashIntervals(DimensionKt.dpToPxFloat(3), DimensionKt.dpToPxFloat(3));
    }

    public final int getUnderlineColor() {
        return this.underlinePaint.getColor();
    }

    public final float getUnderlineWidth() {
        return this.underlinePaint.getStrokeWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.underlineEnabled) {
            canvas.drawPath(this.underlinePath, this.underlinePaint);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Places the line at the vertical center plus 0.6 of the text size, where height / 2 is
        // integer division. For height 40 and textSize 30, y is 20 + 18 = 38.
        float y = (height / 2) + ((getTextSize() / 5) * 3);
        float startX = getPaddingLeft();
        float endX = width - getPaddingRight();
        int textWidth = getMeasuredWidth();
        // Align the underline with the text according to the horizontal gravity.
        switch (getGravity()) {
            // The cases are Gravity.LEFT/START, RIGHT/END and CENTER. Any other value leaves the
            // line running from the left padding to the width minus the right padding.
            case 3:
            case 8388611:
                endX = startX + textWidth;
                break;
            case 5:
            case 8388613:
                startX = endX - textWidth;
                break;
            case 17:
                startX = (width - textWidth) / 2.0f;
                endX = startX + textWidth;
                break;
        }
        this.underlinePath.reset();
        this.underlinePath.moveTo(startX, y);
        this.underlinePath.lineTo(endX, y);
    }

    public final void setUnderlineColor(int color) {
        this.underlinePaint.setColor(color);
        invalidate();
    }

    public final void setUnderlineDashEnabled(boolean enabled) {
        this.underlineDashEnabled = enabled;
        if (enabled) {
            this.underlinePaint.setPathEffect(this.pathEffect);
        } else {
            this.underlinePaint.setPathEffect(null);
        }
        invalidate();
    }

    public final void setUnderlineDashIntervals(float... values) {
        // Values alternate on and off lengths, as DashPathEffect expects; phase 0 starts with a
        // dash.
        PathEffect pathEffectNew = new DashPathEffect(values, 0.0f);
        this.pathEffect = pathEffectNew;
        if (this.underlineDashEnabled) {
            this.underlinePaint.setPathEffect(pathEffectNew);
        }
        invalidate();
    }

    public final void setUnderlineEnabled(boolean enabled) {
        this.underlineEnabled = enabled;
        invalidate();
    }

    public final void setUnderlineWidth(float width) {
        this.underlinePaint.setStrokeWidth(width);
        invalidate();
    }
}
