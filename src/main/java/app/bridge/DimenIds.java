/*
 * Dimension resource ids. dimen_a to dimen_y are writable hex literals that rise with the letter,
 * from 0x7f070052 to 0x7f070ca8. The named finals read the generated R.dimen, except g, which
 * copies dimen_g. These fields hold ids only; converting them to pixels is left to callers.
 */
package app.bridge;

public abstract class DimenIds {
    public static int dimen_a = 0x7f070052;
    public static int dimen_b = 0x7f070066;
    public static int dimen_c = 0x7f070067;
    public static int dimen_d = 0x7f07006d;
    public static int dimen_e = 0x7f0704d7;
    public static int dimen_f = 0x7f07059a;
    public static int dimen_g = 0x7f0705be;
    public static int dimen_h = 0x7f07066e;
    public static int dimen_i = 0x7f07067d;
    public static int dimen_j = 0x7f070682;
    public static int dimen_k = 0x7f070687;
    public static int dimen_l = 0x7f07068c;
    public static int dimen_m = 0x7f070691;
    public static int dimen_n = 0x7f070b09;
    public static int dimen_o = 0x7f070b1d;
    public static int dimen_p = 0x7f070b1e;
    public static int dimen_q = 0x7f070b1f;
    public static int dimen_r = 0x7f070b35;
    public static int dimen_s = 0x7f070bb5;
    public static int dimen_t = 0x7f070c32;
    public static int dimen_u = 0x7f070c33;
    public static int dimen_v = 0x7f070c34;
    public static int dimen_w = 0x7f070c35;
    public static int dimen_x = 0x7f070c36;
    public static int dimen_y = 0x7f070ca8;

    // Names the callers use, read from the generated R.
    public static final int CORNER_RADIUS = com.fenbeza.smartbackgammon.R.dimen.CORNER_RADIUS;
    public static final int avatarHeight = com.fenbeza.smartbackgammon.R.dimen.avatarHeight;
    public static final int avatarPadding = com.fenbeza.smartbackgammon.R.dimen.avatarPadding;
    public static final int back_arrow_size = com.fenbeza.smartbackgammon.R.dimen.back_arrow_size;
    public static final int bannerMargin = com.fenbeza.smartbackgammon.R.dimen.bannerMargin;
    /**
     * g takes dimen_g's value once, when the class initializes, so a later write to dimen_g does
     * not reach g and g is not a compile-time constant. It must stay below dimen_g, because a
     * forward reference by simple name in a static initializer does not compile.
     */
    public static final int g = dimen_g;
    /**
     * The three mojo names read three separate entries, so the horizontal and vertical padding can
     * differ.
     */
    public static final int mojoCompoundDrawableHorizontalPadding = com.fenbeza.smartbackgammon.R.dimen.mojoCompoundDrawableHorizontalPadding;
    public static final int mojoCompoundDrawableVerticalPadding = com.fenbeza.smartbackgammon.R.dimen.mojoCompoundDrawableVerticalPadding;
    public static final int mojoIconPadding = com.fenbeza.smartbackgammon.R.dimen.mojoIconPadding;
    public static final int passwordIconSize = com.fenbeza.smartbackgammon.R.dimen.passwordIconSize;
    public static final int progressSize = com.fenbeza.smartbackgammon.R.dimen.progressSize;
    public static final int rightInset = com.fenbeza.smartbackgammon.R.dimen.rightInset;
    public static final int textInputFooterHeight = com.fenbeza.smartbackgammon.R.dimen.textInputFooterHeight;
    /**
     * textInputHeaderFooterHeight is its own R.dimen entry, not computed from
     * textInputHeaderHeight and textInputFooterHeight.
     */
    public static final int textInputHeaderFooterHeight = com.fenbeza.smartbackgammon.R.dimen.textInputHeaderFooterHeight;
    public static final int textInputHeaderHeight = com.fenbeza.smartbackgammon.R.dimen.textInputHeaderHeight;
    public static final int textInputHeight = com.fenbeza.smartbackgammon.R.dimen.textInputHeight;
    public static final int titleTextSize = com.fenbeza.smartbackgammon.R.dimen.titleTextSize;
    public static final int title_bar_height = com.fenbeza.smartbackgammon.R.dimen.title_bar_height;
    public static final int topInset = com.fenbeza.smartbackgammon.R.dimen.topInset;
}
