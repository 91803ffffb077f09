/*
 * Holds attribute arrays for obtainStyledAttributes together with index fields; each index is
 * valid only in the TypedArray built from its own array.
 */
package res;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class Styleable {
    /**
     * The int[] fields hold the same array objects as R rather than copies, so writing an element
     * here changes R's array as well.
     */
    public static final int[] ATTRS = com.fenbeza.smartbackgammon.R.styleable.ATTRS;
    public static final int DISABLED_BACKGROUND = com.fenbeza.smartbackgammon.R.styleable.ATTRS_DISABLED_BACKGROUND;
    public static final int[] HighlightedCheckerStack = com.fenbeza.smartbackgammon.R.styleable.HighlightedCheckerStack;
    public static final int HighlightedCheckerStack_gravity = com.fenbeza.smartbackgammon.R.styleable.HighlightedCheckerStack_gravity;
    public static final int[] TextGroup = com.fenbeza.smartbackgammon.R.styleable.TextGroup;
    public static final int[] WaitingTimerView = com.fenbeza.smartbackgammon.R.styleable.WaitingTimerView;
    /**
     * The short names drop their owner. alpha, contentSize, gravity, headerSize and text index
     * TextGroup, while color, scaleStrokeWidth and strokeWidth index WaitingTimerView; for
     * example, gravity is TextGroup_gravity, not HighlightedCheckerStack_gravity.
     */
    public static final int alpha = com.fenbeza.smartbackgammon.R.styleable.TextGroup_alpha;
    public static final int color = com.fenbeza.smartbackgammon.R.styleable.WaitingTimerView_color;
    public static final int contentSize = com.fenbeza.smartbackgammon.R.styleable.TextGroup_contentSize;
    public static final int gravity = com.fenbeza.smartbackgammon.R.styleable.TextGroup_gravity;
    public static final int headerSize = com.fenbeza.smartbackgammon.R.styleable.TextGroup_headerSize;
    public static final int scaleStrokeWidth = com.fenbeza.smartbackgammon.R.styleable.WaitingTimerView_scaleStrokeWidth;
    public static final int strokeWidth = com.fenbeza.smartbackgammon.R.styleable.WaitingTimerView_strokeWidth;
    public static final int text = com.fenbeza.smartbackgammon.R.styleable.TextGroup_text;
}
