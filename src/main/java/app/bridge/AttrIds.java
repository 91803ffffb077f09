/*
 * Holds resource ids as public static ints for any caller. The attr_ fields are writable hex
 * literals, while the named finals take animation ids from the generated R.anim, whatever the
 * class name says. None of the literal fields is final, so none is a compile-time constant, none
 * can label a switch case, and any caller can overwrite one for every later reader.
 */
package app.bridge;

public abstract class AttrIds {
    public static int attr_A = 0x7f010051;
    public static int attr_B = 0x7f010053;
    public static int attr_C = 0x7f010056;
    public static int attr_D = 0x7f010057;
    public static int attr_E = 0x7f010058;
    public static int attr_F = 0x7f010059;
    public static int attr_G = 0x7f01005a;
    public static int attr_H = 0x7f01005c;
    public static int attr_I = 0x7f01005d;
    public static int attr_J = 0x7f01005e;
    /**
     * The literals rise from attr_a (0x7f01001e) through attr_z (0x7f010050) and then from attr_A
     * (0x7f010051) through attr_J (0x7f01005e). There are gaps, such as 0x7f010022 to 0x7f010032,
     * so a letter gives the order but not the value.
     */
    public static int attr_a = 0x7f01001e;
    public static int attr_b = 0x7f01001f;
    public static int attr_c = 0x7f010020;
    public static int attr_d = 0x7f010021;
    public static int attr_e = 0x7f010033;
    public static int attr_f = 0x7f010038;
    public static int attr_g = 0x7f010039;
    public static int attr_h = 0x7f01003a;
    public static int attr_i = 0x7f01003b;
    public static int attr_j = 0x7f01003c;
    public static int attr_k = 0x7f01003d;
    public static int attr_l = 0x7f01003e;
    public static int attr_m = 0x7f010041;
    public static int attr_n = 0x7f010042;
    public static int attr_o = 0x7f010043;
    public static int attr_p = 0x7f010044;
    public static int attr_q = 0x7f010045;
    public static int attr_r = 0x7f010046;
    public static int attr_s = 0x7f010047;
    public static int attr_t = 0x7f010049;
    public static int attr_u = 0x7f01004a;
    public static int attr_v = 0x7f01004b;
    public static int attr_w = 0x7f01004c;
    public static int attr_x = 0x7f01004d;
    public static int attr_y = 0x7f01004f;
    public static int attr_z = 0x7f010050;

    // Names the callers use, read from the generated R.
    public static final int closeEnter = com.fenbeza.smartbackgammon.R.anim.close_enter;
    /**
     * Each named final holds the R.anim entry with the same words in snake_case, such as
     * close_exit here; only the four pageStyle fields break that pattern.
     */
    public static final int closeExit = com.fenbeza.smartbackgammon.R.anim.close_exit;
    public static final int dialogEnter = com.fenbeza.smartbackgammon.R.anim.dialog_enter;
    public static final int dialogExit = com.fenbeza.smartbackgammon.R.anim.dialog_exit;
    /**
     * enter, enterAnim and enterAnimation read three separate R.anim entries, and so do exit,
     * exitAnim and exitAnimation. The names are not interchangeable.
     */
    public static final int enter = com.fenbeza.smartbackgammon.R.anim.enter;
    public static final int enterAnim = com.fenbeza.smartbackgammon.R.anim.enter_anim;
    public static final int enterAnimation = com.fenbeza.smartbackgammon.R.anim.enter_animation;
    public static final int exit = com.fenbeza.smartbackgammon.R.anim.exit;
    public static final int exitAnim = com.fenbeza.smartbackgammon.R.anim.exit_anim;
    public static final int exitAnimation = com.fenbeza.smartbackgammon.R.anim.exit_animation;
    public static final int fadeOut = com.fenbeza.smartbackgammon.R.anim.fade_out;
    public static final int fragmentExit = com.fenbeza.smartbackgammon.R.anim.fragment_exit;
    public static final int inNextAnimation = com.fenbeza.smartbackgammon.R.anim.in_next_animation;
    public static final int inPreviousAnimation = com.fenbeza.smartbackgammon.R.anim.in_previous_animation;
    public static final int inToLeft = com.fenbeza.smartbackgammon.R.anim.in_to_left;
    public static final int inToRight = com.fenbeza.smartbackgammon.R.anim.in_to_right;
    public static final int initialTitle = com.fenbeza.smartbackgammon.R.anim.initial_title;
    public static final int loginDesc = com.fenbeza.smartbackgammon.R.anim.login_desc;
    public static final int loginTitle = com.fenbeza.smartbackgammon.R.anim.login_title;
    public static final int outNextAnimation = com.fenbeza.smartbackgammon.R.anim.out_next_animation;
    public static final int outPreviousAnimation = com.fenbeza.smartbackgammon.R.anim.out_previous_animation;
    public static final int outToLeft = com.fenbeza.smartbackgammon.R.anim.out_to_left;
    public static final int outToRight = com.fenbeza.smartbackgammon.R.anim.out_to_right;
    /**
     * The four pageStyle names reuse the primary and secondary animations. Primary is
     * primary_exit, Secondary is primary_enter, Tertiary is secondary_exit and Quaternary is
     * secondary_enter. Each one therefore equals primaryExit, primaryEnter, secondaryExit or
     * secondaryEnter below, and editing that animation resource changes both names.
     */
    public static final int pageStylePrimary = com.fenbeza.smartbackgammon.R.anim.primary_exit;
    public static final int pageStyleQuaternary = com.fenbeza.smartbackgammon.R.anim.secondary_enter;
    public static final int pageStyleSecondary = com.fenbeza.smartbackgammon.R.anim.primary_enter;
    public static final int pageStyleTertiary = com.fenbeza.smartbackgammon.R.anim.secondary_exit;
    public static final int primaryEnter = com.fenbeza.smartbackgammon.R.anim.primary_enter;
    public static final int primaryExit = com.fenbeza.smartbackgammon.R.anim.primary_exit;
    public static final int registerDesc = com.fenbeza.smartbackgammon.R.anim.register_desc;
    public static final int registerTitle = com.fenbeza.smartbackgammon.R.anim.register_title;
    public static final int rulesEnterAnim = com.fenbeza.smartbackgammon.R.anim.rules_enter_anim;
    public static final int rulesExitAnim = com.fenbeza.smartbackgammon.R.anim.rules_exit_anim;
    public static final int secondaryEnter = com.fenbeza.smartbackgammon.R.anim.secondary_enter;
    public static final int secondaryExit = com.fenbeza.smartbackgammon.R.anim.secondary_exit;
    public static final int statsEnter = com.fenbeza.smartbackgammon.R.anim.stats_enter;
    public static final int statsExit = com.fenbeza.smartbackgammon.R.anim.stats_exit;
    /**
     * web_enter and web_exit keep the resource's snake_case spelling, unlike the camelCase names
     * around them, and callers use them as spelled.
     */
    public static final int web_enter = com.fenbeza.smartbackgammon.R.anim.web_enter;
    public static final int web_exit = com.fenbeza.smartbackgammon.R.anim.web_exit;
}
