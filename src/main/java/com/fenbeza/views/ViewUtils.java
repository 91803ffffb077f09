/*
 * Static view helpers: a faded grayscale color filter, drawable loading with bounds set for direct
 * drawing, resolving a desired size against a measure spec, and measuring a view without
 * constraints. ScalingFrameLayout uses resolveMeasuredSize to settle its own size from its first
 * child. The drawable loaders return null for resource id 0 and pass through whatever
 * ContextCompat returns otherwise.
 */
package com.fenbeza.views;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

public abstract class ViewUtils {
    private static final Lazy grayFilter$delegate = LazyKt.lazy(GrayFilterInitializer.instance);

    /**
     * Builds a new ColorMatrixColorFilter on each call.
     */
    public static final ColorFilter getGrayFilter() {
        return createGrayscaleFilter();
    }

    // Desaturates, rotates the hue by 162 degrees and scales alpha to 0.4.
    private static final ColorFilter createGrayscaleFilter() {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        // Converts degrees to radians before the cosine and sine.
        double angle = 162.0 / 180.0f * 3.141592653589793;
        float fCos = (float) Math.cos(angle);
        float fSin = (float) Math.sin(angle);
        ColorMatrix colorMatrix2 = new ColorMatrix(new float[]{((1 - 0.213f) * fCos) + 0.213f + (fSin * (-0.213f)), (fCos * (-0.715f)) + 0.715f + ((-0.715f) * fSin), (fCos * (-0.072f)) + 0.072f + (fSin * 0.928f), 0.0f, 0.0f, (fCos * (-0.213f)) + 0.213f + (0.143f * fSin), ((1 - 0.715f) * fCos) + 0.715f + (0.14f * fSin), (fCos * (-0.072f)) + 0.072f + ((-0.283f) * fSin), 0.0f, 0.0f, (fCos * (-0.213f)) + 0.213f + ((-0.787f) * fSin), (fCos * (-0.715f)) + 0.715f + (0.715f * fSin), ((1 - 0.072f) * fCos) + 0.072f + (0.072f * fSin), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.4f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        // postConcat applies the hue and alpha matrix after desaturation, so the hue step acts on
        // gray values.
        colorMatrix.postConcat(colorMatrix2);
        return new ColorMatrixColorFilter(colorMatrix);
    }

    public static final Drawable loadDrawableScaledToHeight(Context context, int resId, int height) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Id 0 returns null without a resource lookup.
        if (resId == 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // The width follows the intrinsic aspect ratio; for example, 200×100 at a height of 48
            // gives bounds 96×48.
            drawable.setBounds(0, 0, (int) (((float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight()) * height), height);
        }
        return drawable;
    }

    public static final Drawable loadDrawable(Context context, int resId) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (resId == 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // The bounds are the intrinsic size anchored at (0,0).
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * AT_MOST clamps, so a spec of AT_MOST 500 with a desired 600 gives 500. EXACTLY returns the
     * spec size, and UNSPECIFIED returns the desired size.
     */
    public static final int resolveMeasuredSize(int measureSpec, int desiredSize) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode != Integer.MIN_VALUE) {
            return mode != 1073741824 ? desiredSize : size;
        }
        return RangesKt.coerceAtMost(desiredSize, size);
    }

    public static final android.view.ViewGroup.MarginLayoutParams marginParams(View view) {
        // Throws ClassCastException if the view's params are not MarginLayoutParams.
        return (android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams();
    }

    /**
     * Measures the view without constraints and returns its measured (width, height).
     */
    public static final kotlin.Pair<Integer, Integer> measuredSize(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return new kotlin.Pair<>(view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
