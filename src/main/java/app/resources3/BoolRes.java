/*
 * Gathers integer resource ids in two groups. The first holds lettered static fields with literal
 * values. The second holds final constants copied from the app's generated R color class when this
 * class initializes. The two groups are independent, because no named constant reads a lettered
 * field.
 */
package app.resources3;

public abstract class BoolRes {
  /**
   * These fields are not final, so any code may reassign them. Their values rise strictly from
   * bool_a to bool_u with no repeats.
   */
  public static int bool_a = 0x7f060020;
  public static int bool_b = 0x7f060026;
  public static int bool_c = 0x7f060027;
  public static int bool_d = 0x7f06002a;
  public static int bool_e = 0x7f06002d;
  public static int bool_f = 0x7f06002e;
  public static int bool_g = 0x7f060031;
  public static int bool_h = 0x7f060032;
  public static int bool_i = 0x7f060034;
  public static int bool_j = 0x7f060035;
  public static int bool_k = 0x7f060036;
  public static int bool_l = 0x7f060037;
  public static int bool_m = 0x7f06003d;
  public static int bool_n = 0x7f060046;
  public static int bool_o = 0x7f060047;
  public static int bool_p = 0x7f060048;
  public static int bool_q = 0x7f060049;
  public static int bool_r = 0x7f06004a;
  public static int bool_s = 0x7f060053;
  public static int bool_t = 0x7f060054;
  public static int bool_u = 0x7f060055;

    // Names the callers use, read from the generated R.
    public static final int SHADOW_COLOR = com.fenbeza.smartbackgammon.R.color.SHADOW_COLOR;
    /**
     * Every named constant reads an R.color entry, so each one is a color resource id to pass to
     * color lookups, not a boolean lookup.
     */
    public static final int TEXT_COLOR = com.fenbeza.smartbackgammon.R.color.TEXT_COLOR;
    public static final int accentText = com.fenbeza.smartbackgammon.R.color.accentText;
    public static final int activeUnderline = com.fenbeza.smartbackgammon.R.color.activeUnderline;
    public static final int balanceLabel = com.fenbeza.smartbackgammon.R.color.balanceLabel;
    public static final int balanceValue = com.fenbeza.smartbackgammon.R.color.balanceValue;
    public static final int cancelTitleColor = com.fenbeza.smartbackgammon.R.color.cancelTitleColor;
    public static final int collectAmountColor = com.fenbeza.smartbackgammon.R.color.collectAmountColor;
    public static final int collectTitleColor = com.fenbeza.smartbackgammon.R.color.collectTitleColor;
    public static final int inactiveUnderline = com.fenbeza.smartbackgammon.R.color.inactiveUnderline;
    /**
     * The Java names equal the R field names exactly, including the upper-case SHADOW_COLOR and
     * TEXT_COLOR, so renaming a resource means changing both sides.
     */
    public static final int lostColor = com.fenbeza.smartbackgammon.R.color.lostColor;
    public static final int myText = com.fenbeza.smartbackgammon.R.color.myText;
    public static final int normalText = com.fenbeza.smartbackgammon.R.color.normalText;
    public static final int paidOutColor = com.fenbeza.smartbackgammon.R.color.paidOutColor;
    public static final int payoutText = com.fenbeza.smartbackgammon.R.color.payoutText;
    public static final int placeAmountColor = com.fenbeza.smartbackgammon.R.color.placeAmountColor;
    public static final int placeTitleColor = com.fenbeza.smartbackgammon.R.color.placeTitleColor;
    public static final int prefixText = com.fenbeza.smartbackgammon.R.color.prefixText;
}
