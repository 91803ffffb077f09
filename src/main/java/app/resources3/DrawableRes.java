package app.resources3;

/**
 * Non-final like the other holders, so reads fetch current values.
 */
public abstract class DrawableRes {
  /**
   * Names are listed by letter, each followed by its 0-suffixed twin. Values do not follow that
   * order: drawable_A is 0x7f0801c4 while drawable_A0 is 0x7f0801fd.
   */
  public static int drawable_A = 0x7f0801c4;
  public static int drawable_A0 = 0x7f0801fd;
  public static int drawable_B = 0x7f0801c5;
  public static int drawable_B0 = 0x7f0801fe;
  public static int drawable_C = 0x7f0801c6;
  public static int drawable_C0 = 0x7f0802c3;
  public static int drawable_D = 0x7f0801c7;
  public static int drawable_D0 = 0x7f0802ea;
  public static int drawable_E = 0x7f0801c8;
  public static int drawable_E0 = 0x7f080327;
  public static int drawable_F = 0x7f0801c9;
  public static int drawable_F0 = 0x7f080328;
  public static int drawable_G = 0x7f0801ca;
  public static int drawable_G0 = 0x7f080329;
  public static int drawable_H = 0x7f0801cb;
  public static int drawable_H0 = 0x7f08032a;
  public static int drawable_I = 0x7f0801cc;
  public static int drawable_I0 = 0x7f08032b;
  public static int drawable_J = 0x7f0801cd;
  public static int drawable_J0 = 0x7f080345;
  public static int drawable_K = 0x7f0801ce;
  public static int drawable_K0 = 0x7f080349;
  public static int drawable_L = 0x7f0801cf;
  public static int drawable_L0 = 0x7f08034c;
  public static int drawable_M = 0x7f0801d0;
  /**
   * M through Z have no 0-suffixed twin.
   */
  public static int drawable_N = 0x7f0801d1;
  public static int drawable_O = 0x7f0801d2;
  public static int drawable_P = 0x7f0801d3;
  public static int drawable_Q = 0x7f0801d4;
  public static int drawable_R = 0x7f0801d5;
  public static int drawable_S = 0x7f0801d6;
  /**
   * Uppercase A through Z hold consecutive values from 0x7f0801c4 to 0x7f0801dd.
   */
  public static int drawable_T = 0x7f0801d7;
  public static int drawable_U = 0x7f0801d8;
  public static int drawable_V = 0x7f0801d9;
  public static int drawable_W = 0x7f0801da;
  public static int drawable_X = 0x7f0801db;
  public static int drawable_Y = 0x7f0801dc;
  public static int drawable_Z = 0x7f0801dd;
  /**
   * Every lowercase name has a 0-suffixed twin. Lowercase values sit below the uppercase ones,
   * except for the twins.
   */
  public static int drawable_a = 0x7f08008c;
  public static int drawable_a0 = 0x7f0801de;
  public static int drawable_b = 0x7f08008d;
  public static int drawable_b0 = 0x7f0801df;
  public static int drawable_c = 0x7f08008e;
  public static int drawable_c0 = 0x7f0801e0;
  public static int drawable_d = 0x7f080090;
  public static int drawable_d0 = 0x7f0801e1;
  public static int drawable_e = 0x7f080091;
  public static int drawable_e0 = 0x7f0801e2;
  public static int drawable_f = 0x7f080097;
  public static int drawable_f0 = 0x7f0801e3;
  public static int drawable_g = 0x7f08009a;
  public static int drawable_g0 = 0x7f0801e9;
  public static int drawable_h = 0x7f08009b;
  public static int drawable_h0 = 0x7f0801ea;
  public static int drawable_i = 0x7f08009c;
  public static int drawable_i0 = 0x7f0801eb;
  public static int drawable_j = 0x7f08009d;
  public static int drawable_j0 = 0x7f0801ec;
  public static int drawable_k = 0x7f08009e;
  public static int drawable_k0 = 0x7f0801ed;
  public static int drawable_l = 0x7f08009f;
  public static int drawable_l0 = 0x7f0801ee;
  public static int drawable_m = 0x7f0800a0;
  public static int drawable_m0 = 0x7f0801ef;
  public static int drawable_n = 0x7f0800a1;
  public static int drawable_n0 = 0x7f0801f0;
  public static int drawable_o = 0x7f0800a5;
  public static int drawable_o0 = 0x7f0801f1;
  public static int drawable_p = 0x7f0800a7;
  public static int drawable_p0 = 0x7f0801f2;
  public static int drawable_q = 0x7f080180;
  public static int drawable_q0 = 0x7f0801f3;
  public static int drawable_r = 0x7f080181;
  public static int drawable_r0 = 0x7f0801f4;
  public static int drawable_s = 0x7f0801bc;
  public static int drawable_s0 = 0x7f0801f5;
  public static int drawable_t = 0x7f0801bd;
  public static int drawable_t0 = 0x7f0801f6;
  public static int drawable_u = 0x7f0801be;
  public static int drawable_u0 = 0x7f0801f7;
  public static int drawable_v = 0x7f0801bf;
  public static int drawable_v0 = 0x7f0801f8;
  public static int drawable_w = 0x7f0801c0;
  public static int drawable_w0 = 0x7f0801f9;
  public static int drawable_x = 0x7f0801c1;
  public static int drawable_x0 = 0x7f0801fa;
  public static int drawable_y = 0x7f0801c2;
  public static int drawable_y0 = 0x7f0801fb;
  public static int drawable_z = 0x7f0801c3;
  public static int drawable_z0 = 0x7f0801fc;
}
