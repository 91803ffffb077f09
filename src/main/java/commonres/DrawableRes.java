package commonres;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class DrawableRes {
    public static final int nardeIcon = com.fenbeza.smartbackgammon.R.drawable.narde_icon;
    public static final int zalnovioIcon = com.fenbeza.smartbackgammon.R.drawable.zalnovio_icon;
}
