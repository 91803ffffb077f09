/*
 * Base view that stores an integer alpha and a padding for subclasses, which report their own
 * focus state and minimum width. measureSize resolves one measure spec against a given minimum.
 * getMinimumWidth forwards to the subclass's getMinWidth.
 */
package com.fenbeza.coreapp.views;

import android.content.Context;
import android.view.View;

public abstract class AbstractPaddedView extends View {
    private int alphaValue = 255;
    private int padding;

    public AbstractPaddedView(Context context) {
        super(context);
    }

    protected final int measureSize(int widthMeasureSpec, int minWidth) {
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        // An EXACTLY spec is always honoured; any other spec keeps its size only when that size
        // reaches the minimum. For example, AT_MOST 30 with a minimum of 48 gives 48, and
        // UNSPECIFIED with size 0 also gives the minimum.
        return (mode == View.MeasureSpec.EXACTLY || size >= minWidth) ? size : minWidth;
    }

    public final int getAlphaValue() {
        return this.alphaValue;
    }

    @Override
    public int getMinimumWidth() {
        return getMinWidth();
    }

    public final int getPadding() {
        return this.padding;
    }

    public abstract boolean getFocused();

    public abstract int getMinWidth();

    /**
     * An int overload next to View.setAlpha(float); it only stores the value, without changing the
     * View's alpha or invalidating.
     */
    public final void setAlpha(int alpha) {
        this.alphaValue = alpha;
    }

    public abstract void setFocused(boolean focused);

    /**
     * Kept apart from the View's own padding; the value is only stored here.
     */
    public final void setPadding(int padding) {
        this.padding = padding;
    }
}
