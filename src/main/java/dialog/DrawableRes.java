package dialog;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class DrawableRes {
    public static final int splashBackground = com.fenbeza.smartbackgammon.R.drawable.splash_background;
}
