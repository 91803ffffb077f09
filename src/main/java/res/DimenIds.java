/*
 * Holds dimension resource ids from the generated R, one static field for each, and every field
 * bears the same name as its resource. Each value is an id, not a size: a caller resolves it
 * through Resources, and the pixel result follows the device density and any qualified resource
 * folders, so the same field can yield different sizes on different screens. Renaming or removing
 * one of these dimens in the resources breaks compilation of this class.
 */
package res;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class DimenIds {
    /**
     * If these go to View.setElevation, which takes float pixels, getDimension is the resolver
     * that keeps the fraction.
     */
    public static final int BOARD_BUTTON_PRESSED_ELEVATION = com.fenbeza.smartbackgammon.R.dimen.BOARD_BUTTON_PRESSED_ELEVATION;
    public static final int BOARD_BUTTON_RESTING_ELEVATION = com.fenbeza.smartbackgammon.R.dimen.BOARD_BUTTON_RESTING_ELEVATION;
    public static final int CHECKER_SHADOW_OFFSET = com.fenbeza.smartbackgammon.R.dimen.CHECKER_SHADOW_OFFSET;
    /**
     * Inner and outer radius are two independent ids; nothing in this class keeps the inner one
     * smaller, so that relation lives only in the resource values.
     */
    public static final int DIE_INNER_RADIUS = com.fenbeza.smartbackgammon.R.dimen.DIE_INNER_RADIUS;
    public static final int DIE_OUTER_RADIUS = com.fenbeza.smartbackgammon.R.dimen.DIE_OUTER_RADIUS;
    /**
     * For thin strokes the resolver matters: at 0.5 dp on a 1.5 density screen the raw size is
     * 0.75 px; getDimensionPixelSize gives 1, since it never rounds a nonzero size to 0, while
     * getDimensionPixelOffset truncates it to 0.
     */
    public static final int DIE_STROKE_WIDTH = com.fenbeza.smartbackgammon.R.dimen.DIE_STROKE_WIDTH;
    public static final int DONE_STACK_BOTTOM_OFFSET = com.fenbeza.smartbackgammon.R.dimen.DONE_STACK_BOTTOM_OFFSET;
    public static final int DONE_STACK_LEFT_MARGIN = com.fenbeza.smartbackgammon.R.dimen.DONE_STACK_LEFT_MARGIN;
    public static final int DONE_STACK_SPACING = com.fenbeza.smartbackgammon.R.dimen.DONE_STACK_SPACING;
    public static final int DONE_STACK_TOP_OFFSET = com.fenbeza.smartbackgammon.R.dimen.DONE_STACK_TOP_OFFSET;
    public static final int INNER_INSET = com.fenbeza.smartbackgammon.R.dimen.INNER_INSET;
    public static final int OUTER_INSET = com.fenbeza.smartbackgammon.R.dimen.OUTER_INSET;
    public static final int arrowHeight = com.fenbeza.smartbackgammon.R.dimen.arrowHeight;
    public static final int avatarSize = com.fenbeza.smartbackgammon.R.dimen.avatarSize;
    /**
     * Checker width and height are separate resources, so whether a checker is square depends on
     * the values, not on this class.
     */
    public static final int checkerHeight = com.fenbeza.smartbackgammon.R.dimen.checkerHeight;
    public static final int checkerSpacing = com.fenbeza.smartbackgammon.R.dimen.checkerSpacing;
    public static final int checkerWidth = com.fenbeza.smartbackgammon.R.dimen.checkerWidth;
    public static final int defaultContentSize = com.fenbeza.smartbackgammon.R.dimen.defaultContentSize;
    public static final int defaultHeaderSize = com.fenbeza.smartbackgammon.R.dimen.defaultHeaderSize;
    public static final int dieAreaWidth = com.fenbeza.smartbackgammon.R.dimen.dieAreaWidth;
    public static final int dieOffsetMargin = com.fenbeza.smartbackgammon.R.dimen.dieOffsetMargin;
    public static final int dieShadowOffset = com.fenbeza.smartbackgammon.R.dimen.dieShadowOffset;
    public static final int dieThrowRadius = com.fenbeza.smartbackgammon.R.dimen.dieThrowRadius;
    public static final int doneStackStrokeWidth = com.fenbeza.smartbackgammon.R.dimen.doneStackStrokeWidth;
    public static final int doubleDieIconSize = com.fenbeza.smartbackgammon.R.dimen.doubleDieIconSize;
    public static final int doubleDieLabelHeight = com.fenbeza.smartbackgammon.R.dimen.doubleDieLabelHeight;
    /**
     * A size read with getDimension is already in pixels, so giving it to TextView.setTextSize
     * needs TypedValue.COMPLEX_UNIT_PX; the one-argument form would treat it as sp and scale it
     * again.
     */
    public static final int doubleDieTextSize = com.fenbeza.smartbackgammon.R.dimen.doubleDieTextSize;
    public static final int emojiItemSize = com.fenbeza.smartbackgammon.R.dimen.emojiItemSize;
    public static final int emojiPadding = com.fenbeza.smartbackgammon.R.dimen.emojiPadding;
    public static final int emojiSize = com.fenbeza.smartbackgammon.R.dimen.emojiSize;
    public static final int floatingRise = com.fenbeza.smartbackgammon.R.dimen.floatingRise;
    public static final int floatingSway = com.fenbeza.smartbackgammon.R.dimen.floatingSway;
    public static final int hintSlideDistance = com.fenbeza.smartbackgammon.R.dimen.hintSlideDistance;
    public static final int largeTextSize = com.fenbeza.smartbackgammon.R.dimen.largeTextSize;
    public static final int metricsHeight = com.fenbeza.smartbackgammon.R.dimen.metricsHeight;
    public static final int metricsWidth = com.fenbeza.smartbackgammon.R.dimen.metricsWidth;
    public static final int modeIconInset = com.fenbeza.smartbackgammon.R.dimen.modeIconInset;
    /**
     * The normal and compact panel heights are distinct ids; choosing between them is up to the
     * caller, as this class holds no flag for it.
     */
    public static final int panel_height = com.fenbeza.smartbackgammon.R.dimen.panel_height;
    public static final int panel_height_compact = com.fenbeza.smartbackgammon.R.dimen.panel_height_compact;
    public static final int reactionMargin = com.fenbeza.smartbackgammon.R.dimen.reactionMargin;
    public static final int shadowOffset = com.fenbeza.smartbackgammon.R.dimen.shadowOffset;
    public static final int shimmerOffset = com.fenbeza.smartbackgammon.R.dimen.shimmerOffset;
    public static final int shimmerWidth = com.fenbeza.smartbackgammon.R.dimen.shimmerWidth;
    public static final int sidebarIconSize = com.fenbeza.smartbackgammon.R.dimen.sidebarIconSize;
    public static final int smallTextSize = com.fenbeza.smartbackgammon.R.dimen.smallTextSize;
    public static final int stackBottomOffset = com.fenbeza.smartbackgammon.R.dimen.stackBottomOffset;
    public static final int strip_edge_size = com.fenbeza.smartbackgammon.R.dimen.strip_edge_size;
    public static final int strokeInset = com.fenbeza.smartbackgammon.R.dimen.strokeInset;
    public static final int tabHeight = com.fenbeza.smartbackgammon.R.dimen.tabHeight;
    public static final int tabIndicatorHeight = com.fenbeza.smartbackgammon.R.dimen.tabIndicatorHeight;
    /**
     * Each of these rounds on its own under getDimensionPixelSize: at density 1.5 a 7 dp width
     * gives 10.5 px, which becomes 11, not 10.
     */
    public static final int tabIndicatorWidth = com.fenbeza.smartbackgammon.R.dimen.tabIndicatorWidth;
    public static final int tabWidth = com.fenbeza.smartbackgammon.R.dimen.tabWidth;
    public static final int triangleHeight = com.fenbeza.smartbackgammon.R.dimen.triangleHeight;
    public static final int triangleWidth = com.fenbeza.smartbackgammon.R.dimen.triangleWidth;
}
