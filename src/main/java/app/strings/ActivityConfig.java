package app.strings;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class ActivityConfig {
    public static final int buyInLabel = com.fenbeza.smartbackgammon.R.string.buyInLabel;
    public static final int pointsLabel = com.fenbeza.smartbackgammon.R.string.pointsLabel;
    public static final int stakeLabel = com.fenbeza.smartbackgammon.R.string.stakeLabel;
}
