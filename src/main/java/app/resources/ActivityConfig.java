package app.resources;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class ActivityConfig {
    public static final int m = com.fenbeza.smartbackgammon.R.string.m;
}
