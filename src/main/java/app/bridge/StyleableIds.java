package app.bridge;

/**
 * The int fields are small indexes, not unique ids. Values repeat across groups: styleable_A, G,
 * N, Q, b, d, g and o are all 0.
 */
public abstract class StyleableIds {
    public static int styleable_A = 0;
    public static int styleable_B = 1;
    public static int styleable_C = 2;
    public static int styleable_D = 3;
    public static int styleable_E = 4;
    public static int styleable_G = 0;
    public static int styleable_H = 1;
    public static int styleable_I = 2;
    public static int styleable_J = 3;
    public static int styleable_K = 4;
    public static int styleable_L = 5;
    public static int styleable_N = 0;
    public static int styleable_Q = 0;
    public static int styleable_R = 1;
    public static int styleable_S = 2;
    public static int styleable_T = 3;
    public static int styleable_U = 4;
    public static int styleable_V = 5;
    public static int styleable_b = 0;
    public static int styleable_d = 0;
    public static int styleable_e = 1;
    public static int styleable_g = 0;
    public static int styleable_h = 1;
    public static int styleable_i = 2;
    public static int styleable_j = 3;
    public static int styleable_k = 4;
    public static int styleable_l = 5;
    public static int styleable_m = 6;
    /**
     * This run goes 0, then 2 to 11, with no field holding 1.
     */
    public static int styleable_o = 0;
    public static int styleable_p = 2;
    public static int styleable_q = 3;
    public static int styleable_r = 4;
    public static int styleable_s = 5;
    public static int styleable_t = 6;
    public static int styleable_u = 7;
    public static int styleable_v = 8;
    public static int styleable_w = 9;
    public static int styleable_x = 10;
    public static int styleable_y = 11;
    /**
     * The arrays are public and non-final. Any code can replace an array or change its elements.
     */
    public static int[] styleable_a = {2130969827};
    public static int[] styleable_c = {2130969146, 2130969147};
    public static int[] styleable_f = {2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743};
    /**
     * Each array lists its values in ascending order. For example, this one runs from 2130968616
     * up to 2130969956 across 12 entries.
     */
    public static int[] styleable_n = {2130968616, 2130969007, 2130969203, 2130969204, 2130969205, 2130969588, 2130969755, 2130969756, 2130969757, 2130969825, 2130969826, 2130969956};
    public static int[] styleable_z = {2130969187, 2130969659, 2130969660, 2130969661, 2130969878};
    public static int[] styleable_F = {2130968801, 2130968802, 2130969343, 2130969344, 2130969345, 2130969346};
    public static int[] styleable_M = {2130969598};
    public static int[] styleable_O = {2130969689, 2130969690, 2130969694};
    public static int[] styleable_P = {2130968697, 2130968988, 2130969182, 2130969646, 2130969822, 2130969823};
}
