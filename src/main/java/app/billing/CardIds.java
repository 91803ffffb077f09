package app.billing;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class CardIds {
    public static final int companion = com.fenbeza.smartbackgammon.R.drawable.companion;
}
