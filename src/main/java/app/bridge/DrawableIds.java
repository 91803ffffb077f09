package app.bridge;

/**
 * The fields are non-final statics, so they are not compile-time constants and cannot be switch
 * case labels. Every value starts with 0x7f08.
 */
public abstract class DrawableIds {
    /**
     * Fields are ordered by name, with uppercase names before lowercase ones and each lowercase
     * name followed by its "0" variant. Values do not follow that order: drawable_A 0x7f08020f is
     * larger than drawable_a 0x7f08007e, and drawable_a0 0x7f080337 is larger than both.
     */
    public static int drawable_A = 0x7f08020f;
    public static int drawable_B = 0x7f080210;
    public static int drawable_C = 0x7f080259;
    public static int drawable_D = 0x7f08025a;
    public static int drawable_E = 0x7f0802ba;
    public static int drawable_F = 0x7f0802bb;
    public static int drawable_G = 0x7f0802c7;
    public static int drawable_H = 0x7f0802cb;
    public static int drawable_I = 0x7f0802d2;
    public static int drawable_J = 0x7f0802d3;
    public static int drawable_K = 0x7f0802e9;
    public static int drawable_L = 0x7f0802eb;
    public static int drawable_M = 0x7f0802ec;
    public static int drawable_N = 0x7f080312;
    public static int drawable_O = 0x7f080326;
    public static int drawable_P = 0x7f08032c;
    public static int drawable_Q = 0x7f08032d;
    public static int drawable_R = 0x7f08032e;
    public static int drawable_S = 0x7f08032f;
    public static int drawable_T = 0x7f080330;
    public static int drawable_U = 0x7f080331;
    public static int drawable_V = 0x7f080332;
    public static int drawable_W = 0x7f080333;
    public static int drawable_X = 0x7f080334;
    public static int drawable_Y = 0x7f080335;
    public static int drawable_Z = 0x7f080336;
    public static int drawable_a = 0x7f08007e;
    public static int drawable_a0 = 0x7f080337;
    public static int drawable_b = 0x7f080083;
    public static int drawable_b0 = 0x7f080338;
    public static int drawable_c = 0x7f080084;
    public static int drawable_c0 = 0x7f080339;
    public static int drawable_d = 0x7f080154;
    public static int drawable_d0 = 0x7f08033a;
    public static int drawable_e = 0x7f080155;
    public static int drawable_e0 = 0x7f08033b;
    public static int drawable_f = 0x7f080158;
    public static int drawable_f0 = 0x7f08033c;
    public static int drawable_g = 0x7f080166;
    public static int drawable_g0 = 0x7f08033d;
    public static int drawable_h = 0x7f080167;
    public static int drawable_h0 = 0x7f08033e;
    public static int drawable_i = 0x7f080168;
    public static int drawable_i0 = 0x7f08033f;
    public static int drawable_j = 0x7f080169;
    public static int drawable_j0 = 0x7f080340;
    public static int drawable_k = 0x7f08017c;
    public static int drawable_k0 = 0x7f080342;
    public static int drawable_l = 0x7f08017d;
    public static int drawable_l0 = 0x7f080346;
    public static int drawable_m = 0x7f08017e;
    public static int drawable_m0 = 0x7f080348;
    public static int drawable_n = 0x7f08017f;
    public static int drawable_n0 = 0x7f08034a;
    public static int drawable_o = 0x7f08019d;
    public static int drawable_o0 = 0x7f08034b;
    public static int drawable_p = 0x7f08019e;
    public static int drawable_p0 = 0x7f08034d;
    public static int drawable_q = 0x7f08019f;
    public static int drawable_q0 = 0x7f08034e;
    public static int drawable_r = 0x7f0801a0;
    public static int drawable_r0 = 0x7f08034f;
    public static int drawable_s = 0x7f0801b4;
    public static int drawable_s0 = 0x7f080351;
    public static int drawable_t = 0x7f0801b5;
    public static int drawable_t0 = 0x7f08035d;
    public static int drawable_u = 0x7f0801b6;
    public static int drawable_u0 = 0x7f080361;
    public static int drawable_v = 0x7f0801b7;
    public static int drawable_v0 = 0x7f080363;
    public static int drawable_w = 0x7f0801b9;
    public static int drawable_w0 = 0x7f080364;
    public static int drawable_x = 0x7f0801ba;
    public static int drawable_y = 0x7f0801e5;
    public static int drawable_z = 0x7f0801e6;
}
