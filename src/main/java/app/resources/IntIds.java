package app.resources;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class IntIds {
    public static final int lobbyTileGap = com.fenbeza.smartbackgammon.R.dimen.lobbyTileGap;
    public static final int lobbyTileHeight = com.fenbeza.smartbackgammon.R.dimen.lobbyTileHeight;
    public static final int lobbyTileMaxWidth = com.fenbeza.smartbackgammon.R.dimen.lobbyTileMaxWidth;
}
