package app.res;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class DimenIds {
    public static final int itemHeight = com.fenbeza.smartbackgammon.R.dimen.itemHeight;
}
