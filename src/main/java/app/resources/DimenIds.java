package app.resources;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class DimenIds {
    public static final int lobbyBottomInset = com.fenbeza.smartbackgammon.R.dimen.lobbyBottomInset;
}
