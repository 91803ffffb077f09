package app.resources;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class IntegerIds {
    public static final int swipeRefreshSize = com.fenbeza.smartbackgammon.R.integer.swipeRefreshSize;
}
