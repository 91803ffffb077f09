/*
 * Sizes a frame as a fraction of its parent's offer, places its first child at the origin at that
 * child's own measured size, and works out one uniform scale that fits the child inside the frame.
 * Subclasses supply the touch mapping and the canvas transform. drawChild wraps the default
 * drawing in DrawChildLambda so that a subclass can run it inside its own transform. The scale is
 * computed from the child's measured size, so it relies on measurement having run before the size
 * change. Layout and the scale use only child 0.
 */
package com.fenbeza.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class ScalingFrameLayout extends FrameLayout {
    /**
     * Read once from the styled attributes, with a default of 1.0 when absent; 1.0 leaves measure
     * specs untouched.
     */
    private final float heightFraction;
    private final float widthFraction;
    /**
     * Stays 0 until onSizeChanged sees positive sizes for both the frame and the child.
     */
    private float childScaleX;
    private float childScaleY;

    /**
     * Called only while the frame is clickable; its result is what the children receive.
     */
    protected abstract MotionEvent transformTouchEvent(MotionEvent motionEvent);

    /**
     * The child is drawn only if the implementation invokes drawAction; otherwise drawChild
     * returns false.
     */
    protected abstract void transformChildCanvasBeforeDraw(Canvas canvas, View view, Function1<? super Canvas, ? extends Unit> drawAction);

    public ScalingFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.STYLEABLE_ATTRS);
        Intrinsics.checkNotNullExpressionValue(typedArrayObtainStyledAttributes, "obtainStyledAttributes(...)");
        // Base and parent base are both 1, so "50%" and "50%p" both yield 0.5.
        this.widthFraction = typedArrayObtainStyledAttributes.getFraction(StyleableIds.WIDTH_FRACTION, 1, 1, 1.0f);
        this.heightFraction = typedArrayObtainStyledAttributes.getFraction(StyleableIds.HEIGHT_FRACTION, 1, 1, 1.0f);
        typedArrayObtainStyledAttributes.recycle();
    }

    @Override // android.view.ViewGroup
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        // A non-clickable frame passes events through unmapped.
        if (isClickable()) {
            return super.dispatchTouchEvent(transformTouchEvent(ev));
        }
        return super.dispatchTouchEvent(ev);
    }

    // Gives the draw callback access to the default child drawing.
    final boolean callSuperDrawChild(Canvas canvas, View view, long j) {
        return super.drawChild(canvas, view, j);
    }

    @Override // android.view.ViewGroup
    protected boolean drawChild(final Canvas canvas, final View child, final long drawingTime) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(child, "child");
        // A new holder is made for each draw, so one child's result never leaks into another's.
        final Ref.BooleanRef booleanRef = new Ref.BooleanRef();
        transformChildCanvasBeforeDraw(canvas, child, new DrawChildLambda(booleanRef, this, canvas, child, drawingTime));
        return booleanRef.element;
    }

    protected final float getChildScaleX() {
        return this.childScaleX;
    }

    protected final float getChildScaleY() {
        return this.childScaleY;
    }

    @Override // android.view.ViewGroup
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        Intrinsics.checkNotNullParameter(child, "child");
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        // MATCH_PARENT reuses the parent spec unchanged; any other explicit value becomes an
        // EXACTLY spec.
        int width = layoutParams.width;
        // WRAP_CONTENT is measured against an upper bound of 1000 px.
        int childWidthMeasureSpec = width != ViewGroup.LayoutParams.MATCH_PARENT ? width != ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST) : parentWidthMeasureSpec;
        int height = layoutParams.height;
        child.measure(childWidthMeasureSpec, height != ViewGroup.LayoutParams.MATCH_PARENT ? height != ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST) : parentHeightMeasureSpec);
    }

    @Override // android.view.View
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only the first child is placed, at (0,0) in its measured size, whatever the frame's
        // bounds; the subclass transform handles fitting.
        if (getChildCount() == 0) {
            return;
        }
        View childAt = getChildAt(0);
        childAt.layout(0, 0, childAt.getMeasuredWidth(), childAt.getMeasuredHeight());
    }

    @Override // android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            // With no child the spec size is scaled whatever its mode, for example 800 × 0.5 gives
            // 400.
            setMeasuredDimension((int) (View.MeasureSpec.getSize(widthMeasureSpec) * this.widthFraction), (int) (View.MeasureSpec.getSize(heightMeasureSpec) * this.heightFraction));
            return;
        }
        View childAt = getChildAt(0);
        ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
        int width = layoutParams.width;
        // 1073741824 is EXACTLY and Integer.MIN_VALUE is AT_MOST. A positive width is exact, while
        // 0, MATCH_PARENT and WRAP_CONTENT all become AT_MOST 1000.
        int childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width > 0 ? width : 1000, width > 0 ? 1073741824 : Integer.MIN_VALUE);
        int height = layoutParams.height;
        // measureChildren hands these specs to the measureChild override as the parent specs. A
        // MATCH_PARENT child therefore gets AT_MOST 1000.
        measureChildren(childWidthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height > 0 ? height : 1000, height > 0 ? 1073741824 : Integer.MIN_VALUE));
        // With a parent AT_MOST 1000 spec and a fraction of 0.5, the spec becomes AT_MOST 500, so
        // a child measured at 600 yields 500. An EXACTLY 800 spec keeps 800.
        setMeasuredDimension(ViewUtils.resolveMeasuredSize(scaleMeasureSpec(widthMeasureSpec, this.widthFraction), childAt.getMeasuredWidth()), ViewUtils.resolveMeasuredSize(scaleMeasureSpec(heightMeasureSpec, this.heightFraction), childAt.getMeasuredHeight()));
    }

    @Override // android.view.View
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getChildCount() == 0) {
            return;
        }
        View childAt = getChildAt(0);
        // Skipping zero sizes avoids dividing by a zero child dimension and leaves the previous
        // scale in place.
        if (w <= 0 || h <= 0 || childAt.getMeasuredWidth() <= 0 || childAt.getMeasuredHeight() <= 0) {
            return;
        }
        // Both axes use the smaller ratio so the child keeps its aspect ratio.
        float scaleX = (w * 1.0f) / childAt.getMeasuredWidth();
        this.childScaleX = scaleX;
        float scaleY = (h * 1.0f) / childAt.getMeasuredHeight();
        this.childScaleY = scaleY;
        // A 400×300 frame with an 800×400 child gives 0.5 and 0.75, so both fields become 0.5.
        float scale = RangesKt.coerceAtMost(scaleX, scaleY);
        this.childScaleY = scale;
        this.childScaleX = scale;
    }

    // Non-exact specs get their size multiplied by the fraction.
    private final int scaleMeasureSpec(int measureSpec, float scaleFactor) {
        // Only an exact 1.0f short-circuits; a factor such as 0.9999f still rescales the spec.
        if (floatsEqual(scaleFactor, 1.0f)) {
            return measureSpec;
        }
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        return mode != 1073741824 ? View.MeasureSpec.makeMeasureSpec((int) (size * scaleFactor), mode) : measureSpec;
    }

    /**
     * Comparing bit patterns makes 0.0f and -0.0f unequal and NaN equal to NaN.
     */
    private final boolean floatsEqual(float a, float b) {
        return Float.floatToIntBits(a) == Float.floatToIntBits(b);
    }

    /**
     * Lets subclasses override the computed scale; the next qualifying size change overwrites it.
     */
    protected final void setChildScaleX(float f) {
        this.childScaleX = f;
    }

    protected final void setChildScaleY(float f) {
        this.childScaleY = f;
    }
}
