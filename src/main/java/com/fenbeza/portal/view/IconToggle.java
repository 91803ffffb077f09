/*
 * Builds a toggle button whose background is a scaled image that gains an animated ring when
 * checked, with all text cleared so only the background shows. The constructor reads two size
 * trims and the ring's inset from resources, sizes a RingDrawable from the trimmed image size, and
 * puts image and ring into layer drawables inside a StateListDrawable. It also fixes the preferred
 * width and height that onMeasure reports. setChecked starts the ring animation on each call that
 * checks the button.
 */
package com.fenbeza.portal.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatToggleButton;

import app.util.ContextExtensionsKt;
import app.util.ResourcesKt;

public final class IconToggle extends AppCompatToggleButton {
    /**
     * Preferred size in pixels, fixed in the constructor; onMeasure returns it when the parent
     * leaves the size unspecified, or uses it as a cap when the parent allows at most a size.
     */
    private final int height;
    private final int iconWidth;
    /**
     * Same instance drawn in the checked layer, kept so setChecked can start its animation.
     */
    private RingDrawable ringDrawable;
    private final int width;

    public IconToggle(Context context, Drawable drawable, float f) {
        super(context);
        setTextOn("");
        setTextOff("");
        setText("");
        Resources resources = context.getResources();
        Resources resourcesWrapResources = ContextExtensionsKt.wrapResources(resources);
        String packageName = context.getPackageName();
        int dimensionPixelSizeByName = ResourcesKt.getDimensionPixelSizeByName(resourcesWrapResources, "avatar_width_dif", packageName);
        Resources resources2 = context.getResources();
        Resources resourcesWrapResources2 = ContextExtensionsKt.wrapResources(resources2);
        String packageName2 = context.getPackageName();
        int dimensionPixelSizeByName2 = ResourcesKt.getDimensionPixelSizeByName(resourcesWrapResources2, "avatar_height_dif", packageName2);
        // Scaled width of the trimmed image. For example, intrinsic width 100, avatar_width_dif 10
        // and f 1.5 give (int)(90 * 1.5) = 135.
        this.iconWidth = (int) ((drawable.getIntrinsicWidth() - dimensionPixelSizeByName) * f);
        ScaledDrawable scaledDrawable = new ScaledDrawable(drawable, f);
        this.ringDrawable = new RingDrawable(context, drawable.getIntrinsicWidth() - dimensionPixelSizeByName, drawable.getIntrinsicHeight() - dimensionPixelSizeByName2, f);
        int insetPadding = this.ringDrawable.getInsetPadding();
        // Right and bottom insets are the inset minus the scaled trim, which can be negative. With
        // intrinsic width 100, trim 10, f 1 and inset 6, i is -4 and width is 100 + 6 - 4 = 102.
        // Insets of 6 on the left and -4 on the right then leave the image exactly 100 wide.
        int i = (int) (insetPadding - dimensionPixelSizeByName * f);
        int i2 = (int) (insetPadding - dimensionPixelSizeByName2 * f);
        this.height = (int) ((drawable.getIntrinsicHeight() * f) + insetPadding + i2);
        this.width = (int) ((drawable.getIntrinsicWidth() * f) + insetPadding + i);
        // The checked layer stacks the ring above the image. The unchecked layer holds the same
        // ScaledDrawable with the same insets, so the image doesn't move between states.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{scaledDrawable, this.ringDrawable});
        layerDrawable.setLayerInset(0, insetPadding, insetPadding, i, i2);
        LayerDrawable layerDrawable2 = new LayerDrawable(new Drawable[]{scaledDrawable});
        layerDrawable2.setLayerInset(0, insetPadding, insetPadding, i, i2);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first matching entry, and the empty state set matches any
        // state, so the checked entry must be added first.
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, layerDrawable);
        stateListDrawable.addState(new int[0], layerDrawable2);
        setBackground(stateListDrawable);
    }

    public final int getIconWidth() {
        return this.iconWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int widthMeasureSpec2) {
        int i = this.width;
        int iMin = this.height;
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST and 1073741824 is EXACTLY, while UNSPECIFIED
        // keeps the preferred size. widthMeasureSpec2 carries the height spec, since its result is
        // passed as the measured height.
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int mode2 = View.MeasureSpec.getMode(widthMeasureSpec2);
        int size2 = View.MeasureSpec.getSize(widthMeasureSpec2);
        switch (mode) {
            case Integer.MIN_VALUE:
                i = Math.min(i, size);
                break;
            case 1073741824:
                i = size;
                break;
        }
        switch (mode2) {
            case Integer.MIN_VALUE:
                iMin = Math.min(iMin, size2);
                break;
            case 1073741824:
                iMin = size2;
                break;
        }
        setMeasuredDimension(i, iMin);
    }

    @Override
    public void setChecked(boolean z) {
        // Each call with true starts animateToggle, which flips the ring's own checked flag. A
        // false call only changes state, so the background switches straight to the image-only
        // layer.
        if (z) {
            this.ringDrawable.animateToggle();
        }
        super.setChecked(z);
    }
}
