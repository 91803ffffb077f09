package app.bridge;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class AnimIds {
    public static final int bigLogoIn = com.fenbeza.smartbackgammon.R.anim.big_logo_in;
}
