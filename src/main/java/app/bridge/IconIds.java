package app.bridge;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class IconIds {
    public static final int ticket = com.fenbeza.smartbackgammon.R.drawable.ticket;
}
