package app.resources3;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class ColorRes {
    public static final int colorBalance = com.fenbeza.smartbackgammon.R.color.colorBalance;
    public static final int colorBalanceExtra = com.fenbeza.smartbackgammon.R.color.colorBalanceExtra;
}
