/*
 * Small round button that draws a state-aware background drawable and, on top of it, an optional
 * icon tinted with the secondary text colour and centred by a fixed offset. Button size, icon size
 * and offset are computed once from dp values, and the background bounds, the measured size
 * fallback and OvalOutlineProvider's outline all use the same BUTTON_SIZE. Both drawables register
 * this view as their callback, and verifyDrawable accepts them so that their own invalidations
 * redraw it.
 */
package com.fenbeza.portal.view;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.portal.builders.ColorResolver;


import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.util.ContextExtensionsKt;
import app.util.DimensionKt;
import app.util.DrawableKt;

import app.bridge.DrawableIds;

public final class IconButton extends View {
    public static final IconButtonCompanion companion = new IconButtonCompanion(null);
    private static final int BUTTON_SIZE;
    private static final int ICON_SIZE;
    private static final int ICON_OFFSET;
    private final Drawable background;
    private Drawable icon;

    static {
        BUTTON_SIZE = DimensionKt.dpToPxInt(18);
        ICON_SIZE = DimensionKt.dpToPxInt(12);
        // Inset that centres the 12dp icon in the 18dp button, e.g. 36 px and 24 px give an offset
        // of 6 px on each side.
        ICON_OFFSET = (IconButton.BUTTON_SIZE - IconButton.ICON_SIZE) / 2;
    }

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setClickable(true);
        this.background = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(context), DrawableIds.iconButtonBackground);
        // The background bounds stay at BUTTON_SIZE even when an exact measure spec makes the view
        // larger.
        this.background.setBounds(0, 0, IconButton.BUTTON_SIZE, IconButton.BUTTON_SIZE);
        this.background.setCallback(this);
        this.setOutlineProvider(new OvalOutlineProvider());
    }

    public static final int getButtonSize() {
        return IconButton.BUTTON_SIZE;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Forwarding the drawable state lets a stateful background follow pressed and selected
        // changes.
        this.background.setState(this.getDrawableState());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.background.draw(canvas);
        Drawable icon = this.icon;
        if (icon != null) {
            icon.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec);
        widthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec);
        heightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec);
        // Exact sizes are kept, AT_MOST is capped at BUTTON_SIZE, and UNSPECIFIED gets BUTTON_SIZE.
        if (width != MeasureSpec.EXACTLY) {
            widthMeasureSpec = width == MeasureSpec.AT_MOST ? Math.min(IconButton.BUTTON_SIZE, widthMeasureSpec) : IconButton.BUTTON_SIZE;
        }
        if (height != MeasureSpec.EXACTLY) {
            heightMeasureSpec = height == MeasureSpec.AT_MOST ? Math.min(IconButton.BUTTON_SIZE, heightMeasureSpec) : IconButton.BUTTON_SIZE;
        }
        this.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean performClick() {
        // Click listeners run while the view is unselected, and afterwards it is always left
        // selected, whatever it was before the click.
        this.setSelected(false);
        boolean result = super.performClick();
        this.setSelected(true);
        return result;
    }

    public final void setIcon(Drawable iconDrawable) {
        Drawable icon = this.icon;
        if (icon != null) {
            icon.setCallback(null);
        }
        this.icon = iconDrawable;
        // SRC_ATOP paints the resolved colour over the icon's non-transparent pixels, so the
        // icon's own colours are replaced by it.
        iconDrawable.setColorFilter(new PorterDuffColorFilter(ColorResolver.INSTANCE.resolve("colSecText"), PorterDuff.Mode.SRC_ATOP));
        // The icon keeps its current bounds size rather than ICON_SIZE, so its bounds need to be
        // set before this call; empty bounds give a zero-size icon.
        int width = iconDrawable.getBounds().width();
        int height = iconDrawable.getBounds().height();
        iconDrawable.setBounds(IconButton.ICON_OFFSET, IconButton.ICON_OFFSET, width + IconButton.ICON_OFFSET, height + IconButton.ICON_OFFSET);
        iconDrawable.setCallback(this);
        this.invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == this.background || who == this.icon || super.verifyDrawable(who);
    }

    public static final class IconButtonCompanion {
        private IconButtonCompanion() {
        }

        public /* synthetic */ IconButtonCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
