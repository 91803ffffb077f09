package common;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class ActivityConfig {
    public static final int cashHeader = com.fenbeza.smartbackgammon.R.string.cashHeader;
    public static final int matchHeader = com.fenbeza.smartbackgammon.R.string.matchHeader;
}
