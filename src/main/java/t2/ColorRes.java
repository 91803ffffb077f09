package t2;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class ColorRes {
    public static final int highlight = com.fenbeza.smartbackgammon.R.color.highlight;
    public static final int selectedText = com.fenbeza.smartbackgammon.R.color.selectedText;
    public static final int text = com.fenbeza.smartbackgammon.R.color.text;
}
