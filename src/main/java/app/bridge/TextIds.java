package app.bridge;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class TextIds {
    public static final int ok = com.fenbeza.smartbackgammon.R.string.ok;
}
