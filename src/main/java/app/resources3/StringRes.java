package app.resources3;

/**
 * Single entry, non-final like the other holders.
 */
public abstract class StringRes {
  public static int string_a = 0x7f110000;

    // Names the callers use, read from the generated R.
    public static final int labelBalance = com.fenbeza.smartbackgammon.R.string.labelBalance;
    public static final int labelBalanceExtra = com.fenbeza.smartbackgammon.R.string.labelBalanceExtra;
}
