package app.core2;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class ActivityConfig {
    public static final int rematchAmount = com.fenbeza.smartbackgammon.R.string.rematchAmount;
    public static final int topUp = com.fenbeza.smartbackgammon.R.string.topUp;
}
