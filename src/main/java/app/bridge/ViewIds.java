package app.bridge;

/**
 * The fields are non-final statics, so they are not compile-time constants and cannot be switch
 * case labels. Every value starts with 0x7f0a.
 */
public abstract class ViewIds {
    /**
     * Names are grouped by letter, with the plain name followed by its "0" and "1" variants.
     * Numeric order does not follow name order: view_A 0x7f0a01ab is larger than view_a
     * 0x7f0a0051, and view_C1 0x7f0a048d is the largest value.
     */
    public static int view_A = 0x7f0a01ab;
    public static int view_A0 = 0x7f0a0348;
    public static int view_A1 = 0x7f0a0489;
    public static int view_B = 0x7f0a020b;
    public static int view_B0 = 0x7f0a0349;
    public static int view_B1 = 0x7f0a048a;
    public static int view_C = 0x7f0a020c;
    public static int view_C0 = 0x7f0a0360;
    public static int view_C1 = 0x7f0a048d;
    public static int view_D = 0x7f0a0258;
    public static int view_D0 = 0x7f0a0361;
    public static int view_E = 0x7f0a0262;
    public static int view_E0 = 0x7f0a0362;
    public static int view_F = 0x7f0a0263;
    public static int view_F0 = 0x7f0a0364;
    public static int view_G = 0x7f0a0264;
    public static int view_G0 = 0x7f0a0365;
    public static int view_H = 0x7f0a0267;
    public static int view_H0 = 0x7f0a0366;
    public static int view_I = 0x7f0a0268;
    public static int view_I0 = 0x7f0a0367;
    public static int view_J = 0x7f0a026a;
    public static int view_J0 = 0x7f0a0368;
    public static int view_K = 0x7f0a026b;
    public static int view_K0 = 0x7f0a0369;
    public static int view_L = 0x7f0a026e;
    public static int view_L0 = 0x7f0a036a;
    public static int view_M = 0x7f0a0270;
    public static int view_M0 = 0x7f0a036b;
    public static int view_N = 0x7f0a0271;
    public static int view_N0 = 0x7f0a036c;
    public static int view_O = 0x7f0a0272;
    public static int view_O0 = 0x7f0a036d;
    public static int view_P = 0x7f0a0273;
    public static int view_P0 = 0x7f0a036e;
    public static int view_Q = 0x7f0a0274;
    public static int view_Q0 = 0x7f0a0370;
    public static int view_R = 0x7f0a0275;
    public static int view_R0 = 0x7f0a0371;
    public static int view_S = 0x7f0a0276;
    public static int view_S0 = 0x7f0a0372;
    public static int view_T = 0x7f0a0277;
    public static int view_T0 = 0x7f0a0374;
    public static int view_U = 0x7f0a0278;
    public static int view_U0 = 0x7f0a0375;
    public static int view_V = 0x7f0a0279;
    public static int view_V0 = 0x7f0a0376;
    public static int view_W = 0x7f0a027c;
    public static int view_W0 = 0x7f0a0377;
    public static int view_X = 0x7f0a027d;
    public static int view_X0 = 0x7f0a0378;
    public static int view_Y = 0x7f0a027f;
    public static int view_Y0 = 0x7f0a0379;
    public static int view_Z = 0x7f0a0281;
    public static int view_Z0 = 0x7f0a037b;
    /**
     * The lowercase plain names start lowest, at view_a 0x7f0a0051.
     */
    public static int view_a = 0x7f0a0051;
    public static int view_a0 = 0x7f0a0282;
    public static int view_a1 = 0x7f0a037c;
    public static int view_b = 0x7f0a0054;
    public static int view_b0 = 0x7f0a0283;
    public static int view_b1 = 0x7f0a0380;
    public static int view_c = 0x7f0a0055;
    public static int view_c0 = 0x7f0a0285;
    public static int view_c1 = 0x7f0a0382;
    public static int view_d = 0x7f0a0059;
    public static int view_d0 = 0x7f0a028c;
    public static int view_d1 = 0x7f0a0383;
    public static int view_e = 0x7f0a005a;
    public static int view_e0 = 0x7f0a028d;
    public static int view_e1 = 0x7f0a0384;
    public static int view_f = 0x7f0a005b;
    public static int view_f0 = 0x7f0a028e;
    public static int view_f1 = 0x7f0a0385;
    public static int view_g = 0x7f0a005d;
    public static int view_g0 = 0x7f0a028f;
    public static int view_g1 = 0x7f0a0386;
    public static int view_h = 0x7f0a0066;
    public static int view_h0 = 0x7f0a0291;
    public static int view_h1 = 0x7f0a0387;
    public static int view_i = 0x7f0a0067;
    public static int view_i0 = 0x7f0a0292;
    public static int view_i1 = 0x7f0a0388;
    public static int view_j = 0x7f0a0069;
    public static int view_j0 = 0x7f0a02b7;
    public static int view_j1 = 0x7f0a0389;
    public static int view_k = 0x7f0a006a;
    public static int view_k0 = 0x7f0a031f;
    public static int view_k1 = 0x7f0a038a;
    public static int view_l = 0x7f0a006b;
    public static int view_l0 = 0x7f0a0320;
    public static int view_l1 = 0x7f0a038b;
    public static int view_m = 0x7f0a0076;
    public static int view_m0 = 0x7f0a0321;
    public static int view_m1 = 0x7f0a038c;
    public static int view_n = 0x7f0a0077;
    public static int view_n0 = 0x7f0a0322;
    public static int view_n1 = 0x7f0a038e;
    public static int view_o = 0x7f0a0078;
    public static int view_o0 = 0x7f0a0339;
    public static int view_o1 = 0x7f0a0390;
    public static int view_p = 0x7f0a00d3;
    public static int view_p0 = 0x7f0a033b;
    public static int view_p1 = 0x7f0a039e;
    public static int view_q = 0x7f0a0118;
    public static int view_q0 = 0x7f0a033e;
    public static int view_q1 = 0x7f0a039f;
    public static int view_r = 0x7f0a014c;
    public static int view_r0 = 0x7f0a033f;
    public static int view_r1 = 0x7f0a03cb;
    public static int view_s = 0x7f0a015e;
    public static int view_s0 = 0x7f0a0340;
    public static int view_s1 = 0x7f0a040a;
    public static int view_t = 0x7f0a015f;
    public static int view_t0 = 0x7f0a0341;
    public static int view_t1 = 0x7f0a040b;
    public static int view_u = 0x7f0a0166;
    public static int view_u0 = 0x7f0a0342;
    public static int view_u1 = 0x7f0a0452;
    public static int view_v = 0x7f0a0184;
    public static int view_v0 = 0x7f0a0343;
    public static int view_v1 = 0x7f0a0453;
    public static int view_w = 0x7f0a0186;
    public static int view_w0 = 0x7f0a0344;
    public static int view_w1 = 0x7f0a0472;
    public static int view_x = 0x7f0a019a;
    public static int view_x0 = 0x7f0a0345;
    public static int view_x1 = 0x7f0a0473;
    public static int view_y = 0x7f0a01a7;
    public static int view_y0 = 0x7f0a0346;
    public static int view_y1 = 0x7f0a047a;
    public static int view_z = 0x7f0a01a9;
    public static int view_z0 = 0x7f0a0347;
    public static int view_z1 = 0x7f0a0488;
}
