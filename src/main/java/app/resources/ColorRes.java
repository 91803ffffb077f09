package app.resources;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class ColorRes {
    public static final int swipe_refresh = com.fenbeza.smartbackgammon.R.color.swipe_refresh;
}
