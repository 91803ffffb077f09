package app.zalnovio.res;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class StringIds {
    public static final int first_label = com.fenbeza.smartbackgammon.R.string.first_label;
    public static final int second_label = com.fenbeza.smartbackgammon.R.string.second_label;
}
