package app.resources3;

/**
 * Non-final like the other holders, so reads fetch current values.
 */
public abstract class LayoutRes {
  public static int layout_A = 0x7f0d017a;
  public static int layout_B = 0x7f0d017b;
  public static int layout_a = 0x7f0d0029;
  public static int layout_b = 0x7f0d002b;
  public static int layout_c = 0x7f0d002c;
  public static int layout_d = 0x7f0d002d;
  public static int layout_e = 0x7f0d002e;
  public static int layout_f = 0x7f0d0030;
  public static int layout_g = 0x7f0d006c;
  public static int layout_h = 0x7f0d006d;
  public static int layout_i = 0x7f0d0073;
  public static int layout_j = 0x7f0d0075;
  public static int layout_k = 0x7f0d0076;
  public static int layout_l = 0x7f0d0077;
  public static int layout_m = 0x7f0d0078;
  public static int layout_n = 0x7f0d0079;
  public static int layout_o = 0x7f0d007a;
  public static int layout_p = 0x7f0d007b;
  public static int layout_q = 0x7f0d0084;
  public static int layout_r = 0x7f0d0085;
  public static int layout_s = 0x7f0d0094;
  public static int layout_t = 0x7f0d0097;
  public static int layout_u = 0x7f0d009b;
  public static int layout_v = 0x7f0d009d;
  public static int layout_w = 0x7f0d009f;
  public static int layout_x = 0x7f0d00a0;
  public static int layout_y = 0x7f0d00a1;
  /**
   * layout_z sorts last by name, yet its value 0x7f0d0179 directly precedes layout_A and layout_B.
   */
  public static int layout_z = 0x7f0d0179;
}
