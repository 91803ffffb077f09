package app.theme;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class DimenIds {
    public static final int lobbyHorizontalPadding = com.fenbeza.smartbackgammon.R.dimen.lobbyHorizontalPadding;
}
