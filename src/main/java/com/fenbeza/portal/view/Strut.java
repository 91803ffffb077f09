/*
 * Empty spacer that measures from its layout params: a positive width or height is the desired
 * size, and anything else, including MATCH_PARENT and WRAP_CONTENT, becomes 1 px.
 * StrutCompanion.resolveSize then fits that size against the parent's spec.
 */
package com.fenbeza.portal.view;


import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public final class Strut extends View {
    public static final StrutCompanion companion = new StrutCompanion(null);

    public Strut(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams layoutParams;
        layoutParams = this.getLayoutParams();
        // Relies on layout params being present; getLayoutParams() returning null would throw
        // here.
        int width = this.companion.resolveSize(widthMeasureSpec, layoutParams.width > 0 ? layoutParams.width : 1);
        int height = this.companion.resolveSize(heightMeasureSpec, layoutParams.height > 0 ? layoutParams.height : 1);
        this.setMeasuredDimension(width, height);
    }

    public static final class StrutCompanion {
        public final int resolveSize(int measureSpec, int desiredSize) {
            int mode = View.MeasureSpec.getMode(measureSpec);
            measureSpec = View.MeasureSpec.getSize(measureSpec);
            // EXACTLY uses the spec size; AT_MOST takes min(desired, size), or the size when
            // desired is not positive; UNSPECIFIED keeps desired unless it is 0. E.g. AT_MOST 100
            // with desired 1 gives 1.
            if (mode != View.MeasureSpec.EXACTLY) {
                if (mode == View.MeasureSpec.AT_MOST) {
                    if (desiredSize > 0) {
                        desiredSize = Math.min(desiredSize, measureSpec);
                    } else {
                        desiredSize = measureSpec;
                    }
                } else if (desiredSize == 0) {
                    desiredSize = measureSpec;
                }
            } else {
                desiredSize = measureSpec;
            }
            return desiredSize;
        }

        private StrutCompanion() {
        }

        public /* synthetic */ StrutCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
