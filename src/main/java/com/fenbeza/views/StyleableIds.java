/*
 * Names the custom view attribute sets and the position of each attribute within them, as used
 * when a view reads its XML attributes.
 */
package com.fenbeza.views;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class StyleableIds {
    /**
     * The int[] fields are the attribute arrays passed to obtainStyledAttributes, and each int
     * field is a position in one of them, valid only with its own array.
     */
    public static final int[] attrs = com.fenbeza.smartbackgammon.R.styleable.attrs;
    /**
     * drawableBottom through drawableTop, and scaleType, are positions in zoomView; gravity
     * through resizeMode are positions in attrs.
     */
    public static final int drawableBottom = com.fenbeza.smartbackgammon.R.styleable.zoomView_drawableBottom;
    public static final int drawableLeft = com.fenbeza.smartbackgammon.R.styleable.zoomView_drawableLeft;
    public static final int drawableRight = com.fenbeza.smartbackgammon.R.styleable.zoomView_drawableRight;
    public static final int drawableTop = com.fenbeza.smartbackgammon.R.styleable.zoomView_drawableTop;
    public static final int gravity = com.fenbeza.smartbackgammon.R.styleable.attrs_gravity;
    public static final int icon = com.fenbeza.smartbackgammon.R.styleable.attrs_icon;
    public static final int iconInline = com.fenbeza.smartbackgammon.R.styleable.attrs_iconInline;
    public static final int iconPadding = com.fenbeza.smartbackgammon.R.styleable.attrs_iconPadding;
    public static final int iconSize = com.fenbeza.smartbackgammon.R.styleable.attrs_iconSize;
    public static final int iconTint = com.fenbeza.smartbackgammon.R.styleable.attrs_iconTint;
    public static final int resizeMode = com.fenbeza.smartbackgammon.R.styleable.attrs_resizeMode;
    public static final int scaleType = com.fenbeza.smartbackgammon.R.styleable.zoomView_scaleType;
    public static final int[] zoomView = com.fenbeza.smartbackgammon.R.styleable.zoomView;
    /**
     * WIDTH_FRACTION and HEIGHT_FRACTION are positions in STYLEABLE_ATTRS, the ScalingFrameLayout
     * set, so reading them against attrs or zoomView would pick a different attribute.
     */
    public static final int[] STYLEABLE_ATTRS = com.fenbeza.smartbackgammon.R.styleable.ScalingFrameLayout;
    public static final int WIDTH_FRACTION = com.fenbeza.smartbackgammon.R.styleable.ScalingFrameLayout_widthFraction;
    public static final int HEIGHT_FRACTION = com.fenbeza.smartbackgammon.R.styleable.ScalingFrameLayout_heightFraction;
}
