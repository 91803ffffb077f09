package adbanner;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class LayoutIds {
    public static final int primaryLayout = com.fenbeza.smartbackgammon.R.layout.primary_layout;
    public static final int secondaryLayout = com.fenbeza.smartbackgammon.R.layout.secondary_layout;
}
