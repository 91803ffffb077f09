package images;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class DrawableRes {
    public static final int championAbsolute = com.fenbeza.smartbackgammon.R.drawable.champion_absolute;
    public static final int championNarde = com.fenbeza.smartbackgammon.R.drawable.champion_narde;
    public static final int championZalnovio = com.fenbeza.smartbackgammon.R.drawable.champion_zalnovio;
}
