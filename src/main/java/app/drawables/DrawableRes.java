package app.drawables;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class DrawableRes {
    public static final int updateLogo = com.fenbeza.smartbackgammon.R.drawable.update_logo;
}
