package app.res;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class ColorRes {
    public static final int hintHighlight = com.fenbeza.smartbackgammon.R.color.hintHighlight;
    public static final int tabBackground = com.fenbeza.smartbackgammon.R.color.tabBackground;
    public static final int tabBackgroundPressed = com.fenbeza.smartbackgammon.R.color.tabBackgroundPressed;
}
