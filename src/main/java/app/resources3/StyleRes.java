package app.resources3;

/**
 * Non-final like the other holders, so reads fetch current values.
 */
public abstract class StyleRes {
  /**
   * The uppercase entries hold higher values than every lowercase one, from 0x7f120230 upward.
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
}
