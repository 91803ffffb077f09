package app.resources3;

/**
 * Non-final like the other holders, so reads fetch current values.
 */
public abstract class IdRes {
  /**
   * Names are listed by letter, not by value. id_A is 0x7f0a009f, yet id_A0 is 0x7f0a0289.
   */
  public static int id_A = 0x7f0a009f;
  public static int id_A0 = 0x7f0a0289;
  public static int id_B = 0x7f0a00a0;
  public static int id_B0 = 0x7f0a028a;
  public static int id_C = 0x7f0a00a1;
  public static int id_C0 = 0x7f0a028b;
  public static int id_D = 0x7f0a00ac;
  public static int id_D0 = 0x7f0a034f;
  public static int id_E = 0x7f0a00b0;
  public static int id_E0 = 0x7f0a0373;
  public static int id_F = 0x7f0a00b1;
  public static int id_F0 = 0x7f0a037a;
  public static int id_G = 0x7f0a00b2;
  public static int id_G0 = 0x7f0a037d;
  public static int id_H = 0x7f0a00b3;
  public static int id_H0 = 0x7f0a03f7;
  public static int id_I = 0x7f0a00b4;
  public static int id_I0 = 0x7f0a03f8;
  public static int id_J = 0x7f0a00b5;
  public static int id_J0 = 0x7f0a03f9;
  public static int id_K = 0x7f0a00b6;
  public static int id_K0 = 0x7f0a03fa;
  public static int id_L = 0x7f0a00b7;
  public static int id_L0 = 0x7f0a03fb;
  public static int id_M = 0x7f0a00b8;
  /**
   * N through Z have no 0-suffixed twin.
   */
  public static int id_N = 0x7f0a00b9;
  public static int id_O = 0x7f0a00bb;
  public static int id_P = 0x7f0a00bc;
  public static int id_Q = 0x7f0a00bd;
  public static int id_R = 0x7f0a00be;
  public static int id_S = 0x7f0a00bf;
  public static int id_T = 0x7f0a00c0;
  public static int id_U = 0x7f0a00c1;
  public static int id_V = 0x7f0a00c2;
  public static int id_W = 0x7f0a00c3;
  public static int id_X = 0x7f0a00c4;
  public static int id_Y = 0x7f0a00c5;
  public static int id_Z = 0x7f0a00c6;
  /**
   * id_a through id_z hold lower values than the uppercase names, and they are not consecutive.
   */
  public static int id_a = 0x7f0a0079;
  public static int id_a0 = 0x7f0a00c7;
  public static int id_b = 0x7f0a007a;
  public static int id_b0 = 0x7f0a00c8;
  public static int id_c = 0x7f0a007b;
  public static int id_c0 = 0x7f0a00ca;
  public static int id_d = 0x7f0a007c;
  public static int id_d0 = 0x7f0a00cc;
  public static int id_e = 0x7f0a007e;
  public static int id_e0 = 0x7f0a00cd;
  public static int id_f = 0x7f0a0080;
  public static int id_f0 = 0x7f0a00ce;
  public static int id_g = 0x7f0a0081;
  public static int id_g0 = 0x7f0a00cf;
  public static int id_h = 0x7f0a0082;
  public static int id_h0 = 0x7f0a00d0;
  public static int id_i = 0x7f0a0083;
  public static int id_i0 = 0x7f0a00d1;
  public static int id_j = 0x7f0a0085;
  public static int id_j0 = 0x7f0a00d2;
  public static int id_k = 0x7f0a0086;
  public static int id_k0 = 0x7f0a0156;
  public static int id_l = 0x7f0a0087;
  public static int id_l0 = 0x7f0a0157;
  public static int id_m = 0x7f0a0089;
  public static int id_m0 = 0x7f0a0158;
  public static int id_n = 0x7f0a008c;
  public static int id_n0 = 0x7f0a0159;
  public static int id_o = 0x7f0a008d;
  public static int id_o0 = 0x7f0a015a;
  public static int id_p = 0x7f0a008e;
  public static int id_p0 = 0x7f0a015b;
  public static int id_q = 0x7f0a008f;
  public static int id_q0 = 0x7f0a015c;
  public static int id_r = 0x7f0a0090;
  public static int id_r0 = 0x7f0a015d;
  public static int id_s = 0x7f0a0096;
  public static int id_s0 = 0x7f0a0191;
  public static int id_t = 0x7f0a0097;
  public static int id_t0 = 0x7f0a01ac;
  public static int id_u = 0x7f0a0098;
  public static int id_u0 = 0x7f0a01ae;
  public static int id_v = 0x7f0a0099;
  public static int id_v0 = 0x7f0a01b0;
  public static int id_w = 0x7f0a009a;
  public static int id_w0 = 0x7f0a027a;
  public static int id_x = 0x7f0a009b;
  public static int id_x0 = 0x7f0a0286;
  public static int id_y = 0x7f0a009d;
  public static int id_y0 = 0x7f0a0287;
  public static int id_z = 0x7f0a009e;
  public static int id_z0 = 0x7f0a0288;
}
