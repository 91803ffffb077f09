/*
 * Holds resource ids in two groups: thirty mutable lettered fields and a set of named finals. All
 * named constants except D read R.string entries, so they are string ids.
 */
package app.resources3;

public abstract class StyleRes {
  /**
   * style_A through style_D hold values well above style_z and are not consecutive with it. The
   * lower-case run mostly steps by one.
   */
  public static int style_A = 0x7f120230;
  public static int style_B = 0x7f12023f;
  public static int style_C = 0x7f120240;
  public static int style_D = 0x7f12028a;
  public static int style_a = 0x7f120023;
  public static int style_b = 0x7f120024;
  public static int style_c = 0x7f120025;
  public static int style_d = 0x7f120026;
  public static int style_e = 0x7f120027;
  public static int style_f = 0x7f120028;
  public static int style_g = 0x7f120029;
  public static int style_h = 0x7f12002a;
  public static int style_i = 0x7f12002c;
  public static int style_j = 0x7f12002d;
  public static int style_k = 0x7f12002e;
  public static int style_l = 0x7f120030;
  public static int style_m = 0x7f120031;
  public static int style_n = 0x7f120032;
  public static int style_o = 0x7f120034;
  public static int style_p = 0x7f120035;
  public static int style_q = 0x7f120036;
  public static int style_r = 0x7f120037;
  public static int style_s = 0x7f120038;
  public static int style_t = 0x7f120039;
  public static int style_u = 0x7f12003a;
  public static int style_v = 0x7f12003b;
  public static int style_w = 0x7f120047;
  public static int style_x = 0x7f120048;
  public static int style_y = 0x7f120049;
  public static int style_z = 0x7f12004a;

    // Names the callers use, read from the generated R.
    public static final int AVIATOR_TAB_TITLE = com.fenbeza.smartbackgammon.R.string.AVIATOR_TAB_TITLE;
    /**
     * D is the only named constant taken from a lettered field rather than from R.string. It
     * copies style_D at class initialization, after style_D's literal is set, so later reassigning
     * style_D leaves D unchanged.
     */
    public static final int D = style_D;
    /**
     * MUSIC_LABEL and SLOT_LABEL keep upper-case Java names identical to their R names, as the
     * first entry does.
     */
    public static final int MUSIC_LABEL = com.fenbeza.smartbackgammon.R.string.MUSIC_LABEL;
    public static final int SLOT_LABEL = com.fenbeza.smartbackgammon.R.string.SLOT_LABEL;
    public static final int amountFormat = com.fenbeza.smartbackgammon.R.string.amountFormat;
    public static final int balance = com.fenbeza.smartbackgammon.R.string.balance;
    public static final int betPanelTag = com.fenbeza.smartbackgammon.R.string.betPanelTag;
    public static final int betSlotDescription = com.fenbeza.smartbackgammon.R.string.betSlotDescription;
    /**
     * cancelTitle, collectTitle, placeTitle and paidOutTitle share names with color ids in BoolRes
     * such as cancelTitleColor. The pairing is by name only.
     */
    public static final int cancelTitle = com.fenbeza.smartbackgammon.R.string.cancelTitle;
    public static final int collectTitle = com.fenbeza.smartbackgammon.R.string.collectTitle;
    public static final int deadlineFormat = com.fenbeza.smartbackgammon.R.string.deadlineFormat;
    public static final int deadlineTitle = com.fenbeza.smartbackgammon.R.string.deadlineTitle;
    /**
     * Column labels exist for the first to fourth columns, and column strings for the first to
     * third. The two sets are separate ids.
     */
    public static final int firstColumnLabel = com.fenbeza.smartbackgammon.R.string.firstColumnLabel;
    public static final int firstColumnString = com.fenbeza.smartbackgammon.R.string.firstColumnString;
    public static final int fourthColumnLabel = com.fenbeza.smartbackgammon.R.string.fourthColumnLabel;
    public static final int gameRulesTitle = com.fenbeza.smartbackgammon.R.string.gameRulesTitle;
    public static final int lostProfit = com.fenbeza.smartbackgammon.R.string.lostProfit;
    public static final int myStatsTitle = com.fenbeza.smartbackgammon.R.string.myStatsTitle;
    public static final int paidOutTitle = com.fenbeza.smartbackgammon.R.string.paidOutTitle;
    public static final int payoutFormat = com.fenbeza.smartbackgammon.R.string.payoutFormat;
    public static final int placeTitle = com.fenbeza.smartbackgammon.R.string.placeTitle;
    public static final int secondColumnLabel = com.fenbeza.smartbackgammon.R.string.secondColumnLabel;
    public static final int secondColumnString = com.fenbeza.smartbackgammon.R.string.secondColumnString;
    /**
     * statusText and statusTextInRound are two independent string ids, and the caller chooses
     * between them.
     */
    public static final int statusText = com.fenbeza.smartbackgammon.R.string.statusText;
    public static final int statusTextInRound = com.fenbeza.smartbackgammon.R.string.statusTextInRound;
    public static final int thirdColumnLabel = com.fenbeza.smartbackgammon.R.string.thirdColumnLabel;
    public static final int thirdColumnString = com.fenbeza.smartbackgammon.R.string.thirdColumnString;
    public static final int titleString = com.fenbeza.smartbackgammon.R.string.titleString;
    public static final int topBoomsTitle = com.fenbeza.smartbackgammon.R.string.topBoomsTitle;
    public static final int topPayoutsTitle = com.fenbeza.smartbackgammon.R.string.topPayoutsTitle;
}
