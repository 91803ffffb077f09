package bridge;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class ColorIds {
    public static final int colorError = com.fenbeza.smartbackgammon.R.color.colorError;
    public static final int colorFocused = com.fenbeza.smartbackgammon.R.color.colorFocused;
    public static final int colorNormal = com.fenbeza.smartbackgammon.R.color.colorNormal;
}
