/*
 * Color resource ids for callers. color_a to color_s are writable hex literals that rise with the
 * letter, from 0x7f06005f to 0x7f0603fe, and the named finals take their values from the generated
 * R.color. Nothing here turns an id into a color; callers still resolve it through the resources.
 */
package app.bridge;

public abstract class ColorIds {
    /**
     * None of these is final, so none is a compile-time constant and none can label a switch case.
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

    // Names the callers use, read from the generated R.
    public static final int ANGRY_INDEX = com.fenbeza.smartbackgammon.R.color.ANGRY_INDEX;
    /**
     * DEFAULT_INDEX, and ANGRY_INDEX above it, read R.color entries like the other names, so they
     * hold color resource ids.
     */
    public static final int DEFAULT_INDEX = com.fenbeza.smartbackgammon.R.color.DEFAULT_INDEX;
    public static final int arrow = com.fenbeza.smartbackgammon.R.color.arrow;
    public static final int bubbleGradientBottom = com.fenbeza.smartbackgammon.R.color.bubbleGradientBottom;
    public static final int bubbleGradientTop = com.fenbeza.smartbackgammon.R.color.bubbleGradientTop;
    public static final int colorAccent = com.fenbeza.smartbackgammon.R.color.colorAccent;
    public static final int colorBackground = com.fenbeza.smartbackgammon.R.color.colorBackground;
    public static final int colorBorder = com.fenbeza.smartbackgammon.R.color.colorBorder;
    public static final int colorInactive = com.fenbeza.smartbackgammon.R.color.colorInactive;
    public static final int colorKnob = com.fenbeza.smartbackgammon.R.color.colorKnob;
    public static final int colorLeft = com.fenbeza.smartbackgammon.R.color.colorLeft;
    public static final int colorRight = com.fenbeza.smartbackgammon.R.color.colorRight;
    public static final int colorTrack = com.fenbeza.smartbackgammon.R.color.colorTrack;
    public static final int doneProgressEnd = com.fenbeza.smartbackgammon.R.color.doneProgressEnd;
    public static final int editTextColor = com.fenbeza.smartbackgammon.R.color.editTextColor;
    public static final int errorColor = com.fenbeza.smartbackgammon.R.color.errorColor;
    public static final int positiveColor = com.fenbeza.smartbackgammon.R.color.positiveColor;
    public static final int progress_fill = com.fenbeza.smartbackgammon.R.color.progress_fill;
    public static final int progress_track = com.fenbeza.smartbackgammon.R.color.progress_track;
    public static final int ripple = com.fenbeza.smartbackgammon.R.color.ripple;
    public static final int snackbarBackground = com.fenbeza.smartbackgammon.R.color.snackbarBackground;
    public static final int snackbarText = com.fenbeza.smartbackgammon.R.color.snackbarText;
    /**
     * textPrim and textPrimary read two separate R.color entries, so changing one resource leaves
     * the other name as it was.
     */
    public static final int textPrim = com.fenbeza.smartbackgammon.R.color.textPrim;
    public static final int textPrimary = com.fenbeza.smartbackgammon.R.color.textPrimary;
}
