/*
 * Drawable resource ids for callers. The drawable_ fields are writable hex literals whose values
 * rise from drawable_a through drawable_z, then drawable_A through drawable_Z, then drawable_a0
 * through drawable_w0. The named finals read the generated R.drawable, except y and z, which copy
 * drawable_y and drawable_z. The fields hold ids only; loading a drawable from one is left to the
 * caller.
 */
package app.bridge;

public abstract class DrawableIds {
    /**
     * Declaration order is by name, which differs from value order. drawable_A (0x7f08020f) is
     * declared first, yet it lies above every single-letter lowercase field, the highest of which
     * is drawable_z at 0x7f0801e6.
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
    /**
     * From drawable_P (0x7f08032c) through drawable_Z and on through drawable_a0 to drawable_j0
     * (0x7f080340), each value is one above the previous, 21 values in a row. After that the steps
     * widen: drawable_k0 is 0x7f080342.
     */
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
    /**
     * None of these is final, so none is a compile-time constant. They cannot label a switch case,
     * and any caller can overwrite one for every later reader.
     */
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
    /**
     * drawable_w0, at 0x7f080364, is the highest literal in the class, and no x0, y0 or z0 field
     * follows it.
     */
    public static int drawable_w0 = 0x7f080364;
    public static int drawable_x = 0x7f0801ba;
    public static int drawable_y = 0x7f0801e5;
    public static int drawable_z = 0x7f0801e6;

    // Names the callers use, read from the generated R.
    public static final int EMOJI_FRAMES = com.fenbeza.smartbackgammon.R.drawable.emoji_frames;
    /**
     * Each name reads the R.drawable entry with the same words in snake_case, as account_circle
     * here. ticketIcon, which reads ticket, and EMOJI_FRAMES, which reads emoji_frames, are the
     * two whose form differs.
     */
    public static final int accountCircle = com.fenbeza.smartbackgammon.R.drawable.account_circle;
    public static final int arrowLeft = com.fenbeza.smartbackgammon.R.drawable.arrow_left;
    public static final int arrowRight = com.fenbeza.smartbackgammon.R.drawable.arrow_right;
    public static final int boleto = com.fenbeza.smartbackgammon.R.drawable.boleto;
    public static final int bonuses = com.fenbeza.smartbackgammon.R.drawable.bonuses;
    /**
     * brokenIcon and brokenImage read different entries, broken_icon and broken_image.
     */
    public static final int brokenIcon = com.fenbeza.smartbackgammon.R.drawable.broken_icon;
    public static final int brokenImage = com.fenbeza.smartbackgammon.R.drawable.broken_image;
    public static final int cashier = com.fenbeza.smartbackgammon.R.drawable.cashier;
    public static final int cashout = com.fenbeza.smartbackgammon.R.drawable.cashout;
    public static final int challenge = com.fenbeza.smartbackgammon.R.drawable.challenge;
    public static final int challengeRace = com.fenbeza.smartbackgammon.R.drawable.challenge_race;
    public static final int circleO = com.fenbeza.smartbackgammon.R.drawable.circle_o;
    public static final int circleV = com.fenbeza.smartbackgammon.R.drawable.circle_v;
    public static final int circleX = com.fenbeza.smartbackgammon.R.drawable.circle_x;
    public static final int close = com.fenbeza.smartbackgammon.R.drawable.close;
    public static final int creditCard = com.fenbeza.smartbackgammon.R.drawable.credit_card;
    public static final int crown = com.fenbeza.smartbackgammon.R.drawable.crown;
    public static final int delete = com.fenbeza.smartbackgammon.R.drawable.delete;
    public static final int deposit = com.fenbeza.smartbackgammon.R.drawable.deposit;
    public static final int divider = com.fenbeza.smartbackgammon.R.drawable.divider;
    public static final int doubleDieIcon = com.fenbeza.smartbackgammon.R.drawable.double_die_icon;
    public static final int dropdown = com.fenbeza.smartbackgammon.R.drawable.dropdown;
    public static final int edit = com.fenbeza.smartbackgammon.R.drawable.edit;
    public static final int expandLess = com.fenbeza.smartbackgammon.R.drawable.expand_less;
    public static final int expandMore = com.fenbeza.smartbackgammon.R.drawable.expand_more;
    /**
     * eyeOff and eyeOn are two separate entries, as are passwordIconChecked and
     * passwordIconNormal, and expandLess and expandMore. Changing one image leaves its partner as
     * it was.
     */
    public static final int eyeOff = com.fenbeza.smartbackgammon.R.drawable.eye_off;
    public static final int eyeOn = com.fenbeza.smartbackgammon.R.drawable.eye_on;
    public static final int help = com.fenbeza.smartbackgammon.R.drawable.help;
    public static final int history = com.fenbeza.smartbackgammon.R.drawable.history;
    public static final int iconButtonBackground = com.fenbeza.smartbackgammon.R.drawable.icon_button_background;
    public static final int iconQiwi = com.fenbeza.smartbackgammon.R.drawable.icon_qiwi;
    public static final int iconWm = com.fenbeza.smartbackgammon.R.drawable.icon_wm;
    public static final int loan = com.fenbeza.smartbackgammon.R.drawable.loan;
    public static final int lock = com.fenbeza.smartbackgammon.R.drawable.lock;
    public static final int logout = com.fenbeza.smartbackgammon.R.drawable.logout;
    public static final int menu = com.fenbeza.smartbackgammon.R.drawable.menu;
    public static final int more = com.fenbeza.smartbackgammon.R.drawable.more;
    public static final int mppExchange = com.fenbeza.smartbackgammon.R.drawable.mpp_exchange;
    public static final int myclubLogo = com.fenbeza.smartbackgammon.R.drawable.myclub_logo;
    public static final int passwordIconChecked = com.fenbeza.smartbackgammon.R.drawable.password_icon_checked;
    public static final int passwordIconNormal = com.fenbeza.smartbackgammon.R.drawable.password_icon_normal;
    public static final int phone = com.fenbeza.smartbackgammon.R.drawable.phone;
    public static final int previewAvatar = com.fenbeza.smartbackgammon.R.drawable.preview_avatar;
    public static final int share = com.fenbeza.smartbackgammon.R.drawable.share;
    public static final int skrill = com.fenbeza.smartbackgammon.R.drawable.skrill;
    public static final int smsphone = com.fenbeza.smartbackgammon.R.drawable.smsphone;
    public static final int store = com.fenbeza.smartbackgammon.R.drawable.store;
    public static final int support = com.fenbeza.smartbackgammon.R.drawable.support;
    public static final int terminal = com.fenbeza.smartbackgammon.R.drawable.terminal;
    /**
     * toggle_button_background keeps snake_case as its field name, unlike the camelCase
     * iconButtonBackground, and callers use it as spelled.
     */
    public static final int toggle_button_background = com.fenbeza.smartbackgammon.R.drawable.toggle_button_background;
    public static final int transfer = com.fenbeza.smartbackgammon.R.drawable.transfer;
    public static final int twistLogo = com.fenbeza.smartbackgammon.R.drawable.twist_logo;
    public static final int usericon = com.fenbeza.smartbackgammon.R.drawable.usericon;
    public static final int ticketIcon = com.fenbeza.smartbackgammon.R.drawable.ticket;
    /**
     * y and z copy drawable_y and drawable_z once, when the class initializes, so later writes to
     * those fields do not reach them. Both lines must stay below the fields they copy, because a
     * forward reference by simple name in a static initializer does not compile.
     */
    public static final int y = drawable_y;
    public static final int z = drawable_z;
}
