package app.core2;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class StringIds {
    public static final int concedeHint = com.fenbeza.smartbackgammon.R.string.concedeHint;
    public static final int languageOption = com.fenbeza.smartbackgammon.R.string.languageOption;
    public static final int ratingLabel = com.fenbeza.smartbackgammon.R.string.ratingLabel;
    public static final int scoreLabel = com.fenbeza.smartbackgammon.R.string.scoreLabel;
}
