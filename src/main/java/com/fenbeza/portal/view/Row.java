/*
 * Flexbox layout that keeps the height its superclass measures but replaces the width with
 * desiredWidth, which is 0 until setDesiredWidth is called and takes effect at the next measure.
 */
package com.fenbeza.portal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenbeza.views.FlexboxLayoutCompat;

public final class Row extends FlexboxLayoutCompat {
    private int desiredWidth;

    public Row(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getMode(widthMeasureSpec);
        widthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec);
        // An exact spec gives the larger of desiredWidth and the spec size, e.g. desired 300
        // against exact 200 gives 300; AT_MOST gives the smaller of the two; UNSPECIFIED gives
        // desiredWidth.
        this.setMeasuredDimension(width != MeasureSpec.EXACTLY ? (width == MeasureSpec.AT_MOST ? Math.min(this.desiredWidth, widthMeasureSpec) : this.desiredWidth) : Math.max(this.desiredWidth, widthMeasureSpec), this.getMeasuredHeight());
    }

    public final void setDesiredWidth(int width) {
        this.desiredWidth = width;
    }
}
