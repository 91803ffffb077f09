/*
 * Style ids as writable hex literals, from style_a to style_z and then style_A to style_M, in
 * rising value order (0x7f12001d to 0x7f1202f8). The named finals read the generated R.string,
 * except n, which copies style_n. Whatever the class is called, the named fields hold string ids,
 * so they belong with string lookups rather than theme or style calls.
 */
package app.bridge;

public abstract class StyleIds {
    /**
     * Declared by name with uppercase first, but style_A (0x7f12024c) lies above every lowercase
     * value; the highest lowercase one is style_z at 0x7f120231.
     */
    public static int style_A = 0x7f12024c;
    public static int style_B = 0x7f12024d;
    public static int style_C = 0x7f12024f;
    public static int style_D = 0x7f120269;
    public static int style_E = 0x7f12026b;
    public static int style_F = 0x7f120284;
    public static int style_G = 0x7f120299;
    public static int style_H = 0x7f1202ec;
    public static int style_I = 0x7f1202f0;
    public static int style_J = 0x7f1202f3;
    public static int style_K = 0x7f1202f4;
    public static int style_L = 0x7f1202f6;
    public static int style_M = 0x7f1202f8;
    public static int style_a = 0x7f12001d;
    public static int style_b = 0x7f120088;
    public static int style_c = 0x7f120090;
    public static int style_d = 0x7f120091;
    public static int style_e = 0x7f120092;
    public static int style_f = 0x7f120093;
    public static int style_g = 0x7f120094;
    public static int style_h = 0x7f1200b8;
    public static int style_i = 0x7f1200de;
    public static int style_j = 0x7f12015b;
    public static int style_k = 0x7f12015d;
    public static int style_l = 0x7f12015e;
    public static int style_m = 0x7f12015f;
    public static int style_n = 0x7f12016b;
    public static int style_o = 0x7f12016d;
    public static int style_p = 0x7f12016e;
    public static int style_q = 0x7f120170;
    public static int style_r = 0x7f120171;
    public static int style_s = 0x7f120172;
    /**
     * style_t to style_x are consecutive, 0x7f1201dd to 0x7f1201e1, and so are style_c to style_g,
     * 0x7f120090 to 0x7f120094.
     */
    public static int style_t = 0x7f1201dd;
    public static int style_u = 0x7f1201de;
    public static int style_v = 0x7f1201df;
    public static int style_w = 0x7f1201e0;
    public static int style_x = 0x7f1201e1;
    public static int style_y = 0x7f12022d;
    public static int style_z = 0x7f120231;

    // Names the callers use, read from the generated R.
    public static final int appName = com.fenbeza.smartbackgammon.R.string.appName;
    public static final int biometricLabel = com.fenbeza.smartbackgammon.R.string.biometricLabel;
    /**
     * blockUser and unblockUser are separate entries, as are showMessage and hideMessage, so each
     * text changes on its own.
     */
    public static final int blockUser = com.fenbeza.smartbackgammon.R.string.blockUser;
    public static final int cancel = com.fenbeza.smartbackgammon.R.string.cancel;
    public static final int commandMessage = com.fenbeza.smartbackgammon.R.string.commandMessage;
    public static final int dismissAction = com.fenbeza.smartbackgammon.R.string.dismissAction;
    public static final int downloadErrorMessage = com.fenbeza.smartbackgammon.R.string.downloadErrorMessage;
    public static final int facebookAuthError = com.fenbeza.smartbackgammon.R.string.facebookAuthError;
    public static final int foregroundChannelName = com.fenbeza.smartbackgammon.R.string.foregroundChannelName;
    public static final int foregroundNotificationTitle = com.fenbeza.smartbackgammon.R.string.foregroundNotificationTitle;
    public static final int hideMessage = com.fenbeza.smartbackgammon.R.string.hideMessage;
    public static final int lowSpaceMessage = com.fenbeza.smartbackgammon.R.string.lowSpaceMessage;
    /**
     * n copies style_n (0x7f12016b) once, at class initialization. A later write to style_n does
     * not reach it, it is not a compile-time constant, and it must stay below style_n to compile.
     */
    public static final int n = style_n;
    /**
     * The five nickname names read five distinct entries; nothing here maps a check result to one
     * of them.
     */
    public static final int nicknameAvailable = com.fenbeza.smartbackgammon.R.string.nicknameAvailable;
    public static final int nicknameInvalid = com.fenbeza.smartbackgammon.R.string.nicknameInvalid;
    public static final int nicknameNotAccepted = com.fenbeza.smartbackgammon.R.string.nicknameNotAccepted;
    public static final int nicknameTaken = com.fenbeza.smartbackgammon.R.string.nicknameTaken;
    public static final int nicknameTooShort = com.fenbeza.smartbackgammon.R.string.nicknameTooShort;
    public static final int partner_package_suffix = com.fenbeza.smartbackgammon.R.string.partner_package_suffix;
    public static final int permissionDeniedMessage = com.fenbeza.smartbackgammon.R.string.permissionDeniedMessage;
    public static final int registerInfoText = com.fenbeza.smartbackgammon.R.string.registerInfoText;
    public static final int reportMessage = com.fenbeza.smartbackgammon.R.string.reportMessage;
    public static final int showMessage = com.fenbeza.smartbackgammon.R.string.showMessage;
    /**
     * snackbarAction, snackbarDismiss and dismissAction are three separate entries.
     */
    public static final int snackbarAction = com.fenbeza.smartbackgammon.R.string.snackbarAction;
    public static final int snackbarDismiss = com.fenbeza.smartbackgammon.R.string.snackbarDismiss;
    public static final int tutorialStepProgress = com.fenbeza.smartbackgammon.R.string.tutorialStepProgress;
    public static final int unblockUser = com.fenbeza.smartbackgammon.R.string.unblockUser;
    public static final int vkAuthError = com.fenbeza.smartbackgammon.R.string.vkAuthError;
}
