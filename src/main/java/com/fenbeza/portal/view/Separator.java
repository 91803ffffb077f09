/*
 * Thin separator that draws a full-width base stroke in one paint and a centred segment in
 * another, whose half-width is animated. Colours come from a styled ColorStateList or a
 * single-entry fallback; onIndexSelected either recolours both paints at once or stores the new
 * colour on the segment only. animateLine alternates between growing the segment from the centre
 * to full width and, on the next call, swapping the paint colours and shrinking it back, feeding
 * values through LineWidthSetter and LineWidthFractionProperty into setLineWidthFraction.
 */
package com.fenbeza.portal.view;

import kotlin.ranges.RangesKt;
import app.portal.builders.ColorResolver;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.util.DimensionKt;
import app.util.ValueAnimatorBuilder;

import app.bridge.MenuIds;
import app.bridge.StyleableIds;


public final class Separator extends View implements SelectionListener {
    private final int defaultColor = ColorResolver.INSTANCE.resolveWithAlpha("colPrimText", 48);
    private final float strokeWidth = DimensionKt.dpToPxFloat(2);
    private final Paint primaryPaint = new Paint();
    private final Paint secondaryPaint = new Paint();
    private final ColorStateList colors;
    /**
     * 0 until the first selection; isCompatibleState treats 0 as no prior state, so the
     * constructor's first call colours both paints.
     */
    private int state;
    private int centerX;
    private float lineLeft;
    private float lineRight;
    private int maxOffset;
    private boolean reversed;

    /**
     * Static accessors let LineWidthFractionProperty reach the private getter and setter.
     */
    public static final float access$getLineWidthFraction(Separator separator) {
        return separator.getLineWidthFraction();
    }

    public static final void access$setLineWidthFraction(Separator separator, float value) {
        separator.setLineWidthFraction(value);
    }

    public Separator(Context context, AttributeSet set) {
        super(context, set);
        ColorStateList colors;
        TypedArray typedArray = context.obtainStyledAttributes(set, StyleableIds.separatorAttrs);
        ColorStateList colorStateList = typedArray.getColorStateList(StyleableIds.separatorColorIndex);
        if (colorStateList == null) {
            int[][] states = {new int[]{MenuIds.stateDefault}};
            // The fallback maps only stateDefault, and any other state falls back to defaultColor
            // through getColorForState, so every state gets the same colour.
            int[] values = {this.defaultColor};
            colors = new ColorStateList(states, values);
        } else {
            colors = colorStateList;
        }
        this.colors = colors;
        this.onIndexSelected(MenuIds.stateDefault);
        typedArray.recycle();
    }

    private final float getLineWidthFraction() {
        return 1.0f;
    }

    // Whether switching from the current state to the new one recolors the whole line at once.
    private final boolean isCompatibleState(int newState) {
        int oldState = this.state;
        if (oldState == 0) {
            return true;
        }
        if (oldState == MenuIds.stateDefault && newState == MenuIds.statePrimary) {
            return true;
        }
        if (oldState == MenuIds.stateSecondary && newState == MenuIds.statePrimary) {
            return true;
        }
        if (oldState == MenuIds.statePrimary && newState == MenuIds.stateSecondary) {
            return true;
        }
        // Repeating the current state, unless it is still 0, also returns false.
        return false;
    }

    private final void setLineWidthFraction(float value) {
        // E.g. centerX 150, maxOffset 150 and value 0.5 give a segment from 75 to 225.
        this.lineLeft = (float) this.centerX - (float) this.maxOffset * value;
        this.lineRight = (float) this.centerX + (float) this.maxOffset * value;
        this.invalidate();
    }

    @Override
    public void onIndexSelected(int newState) {
        if (this.isCompatibleState(newState)) {
            this.primaryPaint.setColor(this.colors.getColorForState(new int[]{newState}, this.defaultColor));
            this.secondaryPaint.setColor(this.colors.getColorForState(new int[]{newState}, this.defaultColor));
            this.invalidate();
        } else {
            this.primaryPaint.setColor(this.colors.getColorForState(new int[]{this.state}, this.defaultColor));
            // There is no invalidate here, so this change appears at the next redraw, such as
            // those animateLine's updates trigger.
            this.secondaryPaint.setColor(this.colors.getColorForState(new int[]{newState}, this.defaultColor));
        }
        this.state = newState;
    }

    public final void animateLine() {
        // A zero width also guards the duration division below.
        if (this.getWidth() == 0) {
            return;
        }
        this.centerX = this.getWidth() / 2;
        float start;
        float end;
        if (this.reversed) {
            start = 1.0f;
            end = 0.0f;
            this.maxOffset = this.centerX;
            int primary = this.secondaryPaint.getColor();
            this.secondaryPaint.setColor(this.primaryPaint.getColor());
            this.primaryPaint.setColor(primary);
            this.reversed = false;
        } else {
            start = 0.0f;
            end = 1.0f;
            this.reversed = true;
            // Taking the larger half covers odd widths: width 301 gives centerX 150 and maxOffset
            // 151, so the segment reaches the last pixel.
            this.maxOffset = Math.max(this.getWidth() - this.centerX, this.centerX);
        }
        LineWidthFractionProperty animatedProperty = new LineWidthFractionProperty(this);
        ValueAnimatorBuilder builder = new ValueAnimatorBuilder();
        builder.setRange(RangesKt.rangeTo(start, end));
        // Scales 400 ms by the share of the width covered, e.g. width 300 with maxOffset 150 gives
        // 200 ms.
        builder.setDuration(400L * (long) this.maxOffset / this.getWidth());
        builder.start(new LineWidthSetter(animatedProperty));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The base fills only the lower half of the stroke, while the segment spans its full
        // height on top; before any animation lineLeft and lineRight are both 0, so no segment
        // shows.
        canvas.drawRect(0.0f, this.strokeWidth / 2.0f, this.getWidth(), this.strokeWidth, this.primaryPaint);
        canvas.drawRect(this.lineLeft, 0.0f, this.lineRight, this.strokeWidth, this.secondaryPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) this.strokeWidth);
    }
}
