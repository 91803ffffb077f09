/*
 * FlexboxLayout whose children always use its own LayoutParams subclass, and which reads start and
 * end padding and margins as left and right. checkLayoutParams rejects any other params, so the
 * ViewGroup converts them through generateLayoutParams, which keeps flex settings and margins when
 * the source has them. Params from XML and default params are built as the subclass directly. The
 * subclass also offers weight-style setters that map onto flex grow and shrink.
 */
package com.fenbeza.views;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;

public class FlexboxLayoutCompat extends FlexboxLayout {

    public static final class LayoutParams extends FlexboxLayout.LayoutParams {
        /**
         * A plain flag with a getter and setter. No layout step here reads it.
         */
        private boolean compatFlag;

        public LayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            Intrinsics.checkNotNullParameter(context, "context");
        }

        public final boolean getCompatFlag() {
            return this.compatFlag;
        }

        @Override
        public int getMarginEnd() {
            // End and start map to right and left whatever the layout direction is, in step with
            // the container's padding overrides.
            return getMarginRight();
        }

        @Override
        public int getMarginStart() {
            return getMarginLeft();
        }

        public final void setCompatFlag(boolean compatFlag) {
            this.compatFlag = compatFlag;
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            Intrinsics.checkNotNullParameter(source, "source");
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(FlexboxLayout.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        /** A layout weight becomes the flex grow factor. */
        public final void setWeight(int weight) {
            setFlexGrow(weight);
        }

        public final void setGrowWeight(int weight) {
            // Works the same as setWeight: the int weight becomes a float grow factor, so 2 gives
            // flexGrow 2.0.
            setFlexGrow(weight);
        }

        public final void setShrinkFactor(float factor) {
            setFlexShrink(factor);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        // Any params that are not this subclass fail the check, so the ViewGroup replaces them
        // through generateLayoutParams(ViewGroup.LayoutParams) when the child is added.
        return params instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // -2 is WRAP_CONTENT, used for both width and height.
        return new LayoutParams(-2, -2);
    }

    @Override
    public int getPaddingEnd() {
        return getPaddingRight();
    }

    @Override
    public int getPaddingStart() {
        return getPaddingLeft();
    }

    @Override
    public FlexboxLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Params inflated from XML also become the subclass, so they pass checkLayoutParams.
        return new LayoutParams(context, attrs);
    }

    public FlexboxLayoutCompat(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        Intrinsics.checkNotNullParameter(p, "p");
        // Flex settings and margins are copied from params that hold them.
        if (p instanceof FlexboxLayout.LayoutParams) return new LayoutParams((FlexboxLayout.LayoutParams) p);
        // FlexboxLayout.LayoutParams is itself a MarginLayoutParams, so it must be tested first or
        // its flex settings would be lost. Plain params carry only width and height.
        if (p instanceof ViewGroup.MarginLayoutParams) return new LayoutParams((ViewGroup.MarginLayoutParams) p);
        return new LayoutParams(p);
    }
}
