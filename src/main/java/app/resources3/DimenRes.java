/*
 * Holds dimension resource ids: eleven mutable lettered fields with literal values, and three
 * final constants read from R.dimen that do not depend on the lettered ones.
 */
package app.resources3;

public abstract class DimenRes {
  public static int dimen_a = 0x7f0700f1;
  public static int dimen_b = 0x7f070100;
  public static int dimen_c = 0x7f0701c8;
  public static int dimen_d = 0x7f0701cd;
  public static int dimen_e = 0x7f0701d2;
  public static int dimen_f = 0x7f0701d7;
  public static int dimen_g = 0x7f0701dc;
  public static int dimen_h = 0x7f070213;
  public static int dimen_i = 0x7f070218;
  public static int dimen_j = 0x7f07021d;
  public static int dimen_k = 0x7f070236;

    // Names the callers use, read from the generated R.
    public static final int refreshDistance = com.fenbeza.smartbackgammon.R.dimen.refreshDistance;
    /**
     * thickUnderline and thinUnderline are distinct dimension ids. Each must be resolved through
     * Resources to get a size.
     */
    public static final int thickUnderline = com.fenbeza.smartbackgammon.R.dimen.thickUnderline;
    public static final int thinUnderline = com.fenbeza.smartbackgammon.R.dimen.thinUnderline;
}
