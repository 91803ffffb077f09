/*
 * Exposes string resource ids from R.string under the names the callers use, so callers reach
 * these strings through this class rather than through R itself.
 */
package app.res;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class ActivityConfig {
    /**
     * Each field reads an R.string entry of the same or close name. Renaming or deleting one of
     * these string resources makes this class fail to compile until the field is updated.
     */
    public static final int accountPointsFormat = com.fenbeza.smartbackgammon.R.string.accountPointsFormat;
    public static final int doubleHintFormat = com.fenbeza.smartbackgammon.R.string.doubleHintFormat;
    public static final int doubleOfferFormat = com.fenbeza.smartbackgammon.R.string.doubleOfferFormat;
    public static final int gammon = com.fenbeza.smartbackgammon.R.string.gammon;
    public static final int loserMessage = com.fenbeza.smartbackgammon.R.string.loserMessage;
    public static final int redoubleFormat = com.fenbeza.smartbackgammon.R.string.redoubleFormat;
    public static final int rollHintText = com.fenbeza.smartbackgammon.R.string.rollHintText;
    public static final int roundResultTitle = com.fenbeza.smartbackgammon.R.string.roundResultTitle;
    public static final int winnerMessage = com.fenbeza.smartbackgammon.R.string.winnerMessage;
    public static final int zalnovio = com.fenbeza.smartbackgammon.R.string.zalnovio;
}
