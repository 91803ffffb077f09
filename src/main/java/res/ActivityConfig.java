package res;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class ActivityConfig {
    public static final int doublingDisabledFormat = com.fenbeza.smartbackgammon.R.string.doublingDisabledFormat;
}
