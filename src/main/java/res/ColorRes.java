package res;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class ColorRes {
    public static final int DARK_OVERLAY = com.fenbeza.smartbackgammon.R.color.DARK_OVERLAY;
    public static final int GRADIENT_END = com.fenbeza.smartbackgammon.R.color.GRADIENT_END;
    public static final int GRADIENT_START = com.fenbeza.smartbackgammon.R.color.GRADIENT_START;
    public static final int doneProgressBackground = com.fenbeza.smartbackgammon.R.color.doneProgressBackground;
    public static final int doneProgressStart = com.fenbeza.smartbackgammon.R.color.doneProgressStart;
    public static final int doneStackHighlight = com.fenbeza.smartbackgammon.R.color.doneStackHighlight;
    public static final int link = com.fenbeza.smartbackgammon.R.color.link;
    /** The board skin's "background" entry, which HighlightedCheckerStack decodes as the can-drop bitmap. */
    public static final int narde_background = com.fenbeza.smartbackgammon.R.drawable.narde_background;
    public static final int normalColor = com.fenbeza.smartbackgammon.R.color.normalColor;
    public static final int overlayBase = com.fenbeza.smartbackgammon.R.color.overlayBase;
    public static final int tabSelected = com.fenbeza.smartbackgammon.R.color.tabSelected;
    public static final int timebankColor = com.fenbeza.smartbackgammon.R.color.timebankColor;
    public static final int timerBase = com.fenbeza.smartbackgammon.R.color.timerBase;
    public static final int timerTimebank = com.fenbeza.smartbackgammon.R.color.timerTimebank;
    public static final int timerTurn = com.fenbeza.smartbackgammon.R.color.timerTurn;
    public static final int triangleFill = com.fenbeza.smartbackgammon.R.color.triangleFill;
    /** The board skin's "background" entry, which HighlightedCheckerStack decodes as the can-drop bitmap. */
    public static final int zalnovio_background = com.fenbeza.smartbackgammon.R.drawable.zalnovio_background;
}
