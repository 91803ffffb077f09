package app.resources3;

/**
 * Single entry, non-final like the other holders.
 */
public abstract class StringRes {
  public static int string_a = 0x7f110000;
}
