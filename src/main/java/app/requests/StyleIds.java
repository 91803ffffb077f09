package app.requests;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class StyleIds {
    public static final int vkAuthError = com.fenbeza.smartbackgammon.R.string.vkAuthError;
}
