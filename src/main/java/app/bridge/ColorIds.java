package app.bridge;

/**
 * The fields are non-final statics, so they are not compile-time constants. Every value starts
 * with 0x7f06.
 */
public abstract class ColorIds {
    /**
     * This name also exists in ColorIdHolder with the value 0x7f110006. Static imports of both
     * classes would clash.
     */
    public static int color_a = 0x7f06005f;
    public static int color_b = 0x7f060060;
    public static int color_c = 0x7f060065;
    public static int color_d = 0x7f060068;
    public static int color_e = 0x7f0600aa;
    public static int color_f = 0x7f0600ad;
    public static int color_g = 0x7f0600af;
    public static int color_h = 0x7f0600b0;
    public static int color_i = 0x7f0600b1;
    public static int color_j = 0x7f06010c;
    public static int color_k = 0x7f06010d;
    public static int color_l = 0x7f060117;
    public static int color_m = 0x7f060119;
    public static int color_n = 0x7f0603bc;
    public static int color_o = 0x7f0603be;
    public static int color_p = 0x7f0603bf;
    public static int color_q = 0x7f0603c0;
    public static int color_r = 0x7f0603cb;
    public static int color_s = 0x7f0603fe;
}
