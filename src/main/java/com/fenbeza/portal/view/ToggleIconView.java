/*
 * A FrameLayout holding one centred ImageView. setIcon swaps the image, and setSelected recolours
 * it and also updates the layout's own selected state.
 */
package com.fenbeza.portal.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.util.DimensionKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Clickable icon holder whose tint and alpha follow the selected state
 */
public final class ToggleIconView extends FrameLayout {
    private final ImageView iconView;
    private int unselectedColor;
    private int selectedColor;

    public void setIcon(Drawable icon) {
        Intrinsics.checkNotNullParameter(icon, "icon");
        this.iconView.setImageDrawable(icon);
    }

    public void setSelected(boolean value) {
        // SRC_ATOP paints the colour only over the icon's non-transparent pixels, so the icon
        // keeps its shape.
        this.iconView.setColorFilter(value ? this.selectedColor : this.unselectedColor, PorterDuff.Mode.SRC_ATOP);
        // 178 of 255 is about 70% opacity, which gives the unselected look.
        this.iconView.setImageAlpha(value ? 255 : 178);
        super.setSelected(value);
    }

    public ToggleIconView(Context context, int sideMargins, int unselectedColor, int selectedColor) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.unselectedColor = unselectedColor;
        this.selectedColor = selectedColor;
        this.iconView = new ImageView(context);
        // sideMargins is applied as the frame's left and right padding, not as layout margins.
        this.setPadding(sideMargins, 0, sideMargins, 0);
        int iconSize = DimensionKt.dpToPxInt(24);
        // Makes the icon 24 dp square; gravity 17 is Gravity.CENTER.
        this.iconView.setLayoutParams(new LayoutParams(iconSize, iconSize, 17));
        this.addView(this.iconView);
        this.setClickable(true);
    }
}
