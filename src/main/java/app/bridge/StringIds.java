/*
 * Resource ids for callers, kept in one class. The string_ fields are writable hex literals. Some
 * named finals copy a literal: G, K, L, M, N, O, r, t and the four option-row kinds. The other
 * named finals read the generated R, mostly R.layout, with rulesTitle, termsTitle and the last
 * five reading R.string. Copies are taken once, at class initialization, so a later write to a
 * string_ literal does not change them. Because their source is not final, none of the copies is a
 * compile-time constant.
 */
package app.bridge;

public abstract class StringIds {
    /**
     * Values rise from string_a (0x7f0d001c) to string_z (0x7f0d0090), continue from string_A
     * (0x7f0d0091) to string_Z (0x7f0d0141), then from string_a0 (0x7f0d0142) to string_z0
     * (0x7f0d015d), and end with string_A0, string_B0 and string_C0. Each group starts one above
     * the end of the previous group. Declaration order is by name instead.
     */
    public static int string_A = 0x7f0d0091;
    public static int string_A0 = 0x7f0d015e;
    public static int string_B = 0x7f0d0092;
    public static int string_B0 = 0x7f0d0160;
    public static int string_C = 0x7f0d0093;
    public static int string_C0 = 0x7f0d016d;
    public static int string_D = 0x7f0d0095;
    public static int string_E = 0x7f0d0096;
    public static int string_F = 0x7f0d0099;
    public static int string_G = 0x7f0d00a2;
    public static int string_H = 0x7f0d00a4;
    public static int string_I = 0x7f0d00ec;
    public static int string_J = 0x7f0d011c;
    /**
     * string_K to string_N are consecutive, 0x7f0d012c to 0x7f0d012f, and they feed both the
     * single-letter copies and the four option-row kinds.
     */
    public static int string_K = 0x7f0d012c;
    public static int string_L = 0x7f0d012d;
    public static int string_M = 0x7f0d012e;
    public static int string_N = 0x7f0d012f;
    public static int string_O = 0x7f0d0131;
    public static int string_P = 0x7f0d0136;
    public static int string_Q = 0x7f0d0137;
    public static int string_R = 0x7f0d0138;
    public static int string_S = 0x7f0d0139;
    public static int string_T = 0x7f0d013a;
    public static int string_U = 0x7f0d013b;
    public static int string_V = 0x7f0d013c;
    public static int string_W = 0x7f0d013e;
    public static int string_X = 0x7f0d013f;
    public static int string_Y = 0x7f0d0140;
    public static int string_Z = 0x7f0d0141;
    public static int string_a = 0x7f0d001c;
    public static int string_a0 = 0x7f0d0142;
    public static int string_b = 0x7f0d001d;
    public static int string_b0 = 0x7f0d0143;
    public static int string_c = 0x7f0d001e;
    public static int string_c0 = 0x7f0d0145;
    public static int string_d = 0x7f0d001f;
    public static int string_d0 = 0x7f0d0146;
    public static int string_e = 0x7f0d0020;
    public static int string_e0 = 0x7f0d0147;
    public static int string_f = 0x7f0d0021;
    public static int string_f0 = 0x7f0d0148;
    public static int string_g = 0x7f0d0023;
    public static int string_g0 = 0x7f0d0149;
    public static int string_h = 0x7f0d0024;
    public static int string_h0 = 0x7f0d014a;
    public static int string_i = 0x7f0d0025;
    public static int string_i0 = 0x7f0d014b;
    public static int string_j = 0x7f0d0027;
    public static int string_j0 = 0x7f0d014c;
    public static int string_k = 0x7f0d0061;
    public static int string_k0 = 0x7f0d014e;
    public static int string_l = 0x7f0d0065;
    public static int string_l0 = 0x7f0d014f;
    public static int string_m = 0x7f0d0068;
    public static int string_m0 = 0x7f0d0150;
    public static int string_n = 0x7f0d006e;
    public static int string_n0 = 0x7f0d0151;
    public static int string_o = 0x7f0d0071;
    public static int string_o0 = 0x7f0d0152;
    public static int string_p = 0x7f0d0072;
    public static int string_p0 = 0x7f0d0153;
    public static int string_q = 0x7f0d007d;
    public static int string_q0 = 0x7f0d0154;
    public static int string_r = 0x7f0d007e;
    public static int string_r0 = 0x7f0d0155;
    public static int string_s = 0x7f0d0086;
    public static int string_s0 = 0x7f0d0156;
    public static int string_t = 0x7f0d0088;
    public static int string_t0 = 0x7f0d0157;
    public static int string_u = 0x7f0d0089;
    public static int string_u0 = 0x7f0d0158;
    public static int string_v = 0x7f0d008a;
    public static int string_v0 = 0x7f0d0159;
    public static int string_w = 0x7f0d008b;
    public static int string_w0 = 0x7f0d015a;
    public static int string_x = 0x7f0d008d;
    public static int string_x0 = 0x7f0d015b;
    public static int string_y = 0x7f0d008e;
    public static int string_y0 = 0x7f0d015c;
    public static int string_z = 0x7f0d0090;
    public static int string_z0 = 0x7f0d015d;

    // Names the callers use, read from the generated R.
    public static final int G = string_G;
    public static final int K = string_K;
    public static final int L = string_L;
    // The option rows' kinds are the layouts the options adapter picks its holders by.
    public static final int LABELED_ITEM = string_K;
    /**
     * Together with LABELED_ITEM, these four kinds copy string_K to string_N, giving 0x7f0d012c,
     * 0x7f0d012d, 0x7f0d012e and 0x7f0d012f. The kinds differ from one another but equal K, L, M
     * and N, so a test against one name also matches its twin. They are not compile-time
     * constants, so they cannot be switch case labels; compare them with == instead.
     */
    public static final int LABELED_ITEM_WITH_LABEL = string_L;
    public static final int LIST_ITEM = string_M;
    public static final int LIST_ITEM_WITH_DESCRIPTION = string_N;
    public static final int M = string_M;
    public static final int N = string_N;
    public static final int O = string_O;
    /**
     * TUTORIAL and most of the names after it read R.layout, each from the layout with the same
     * words in snake_case, as tutorial and activity_title.
     */
    public static final int TUTORIAL = com.fenbeza.smartbackgammon.R.layout.tutorial;
    public static final int activityTitle = com.fenbeza.smartbackgammon.R.layout.activity_title;
    public static final int adScreen = com.fenbeza.smartbackgammon.R.layout.ad_screen;
    public static final int appMessageFragment = com.fenbeza.smartbackgammon.R.layout.app_message_fragment;
    public static final int augmented_text_view = com.fenbeza.smartbackgammon.R.layout.augmented_text_view;
    public static final int avatarPicker = com.fenbeza.smartbackgammon.R.layout.avatar_picker;
    public static final int banner = com.fenbeza.smartbackgammon.R.layout.banner;
    public static final int bannerLayout = com.fenbeza.smartbackgammon.R.layout.banner_layout;
    public static final int button = com.fenbeza.smartbackgammon.R.layout.button;
    public static final int combo_box = com.fenbeza.smartbackgammon.R.layout.combo_box;
    public static final int delayedScreen = com.fenbeza.smartbackgammon.R.layout.delayed_screen;
    public static final int emptyAccountLayout = com.fenbeza.smartbackgammon.R.layout.empty_account_layout;
    public static final int facebookButton = com.fenbeza.smartbackgammon.R.layout.facebook_button;
    public static final int flexTextTab = com.fenbeza.smartbackgammon.R.layout.flex_text_tab;
    public static final int fragmentBack = com.fenbeza.smartbackgammon.R.layout.fragment_back;
    public static final int fragmentMessage = com.fenbeza.smartbackgammon.R.layout.fragment_message;
    public static final int fragmentOverlay = com.fenbeza.smartbackgammon.R.layout.fragment_overlay;
    public static final int fragment_portal = com.fenbeza.smartbackgammon.R.layout.fragment_portal;
    public static final int frameBox = com.fenbeza.smartbackgammon.R.layout.frame_box;
    public static final int heightView = com.fenbeza.smartbackgammon.R.layout.height_view;
    /**
     * horizontalBox and horizontalBoxLayout read two different layouts, horizontal_box and
     * horizontal_box_layout.
     */
    public static final int horizontalBox = com.fenbeza.smartbackgammon.R.layout.horizontal_box;
    public static final int horizontalBoxLayout = com.fenbeza.smartbackgammon.R.layout.horizontal_box_layout;
    public static final int iconButton = com.fenbeza.smartbackgammon.R.layout.icon_button;
    public static final int iconImage = com.fenbeza.smartbackgammon.R.layout.icon_image;
    public static final int logosFragment = com.fenbeza.smartbackgammon.R.layout.logos_fragment;
    public static final int longMessage = com.fenbeza.smartbackgammon.R.layout.long_message;
    public static final int pageContainer = com.fenbeza.smartbackgammon.R.layout.page_container;
    public static final int pageOverlay = com.fenbeza.smartbackgammon.R.layout.page_overlay;
    public static final int pagerLayout = com.fenbeza.smartbackgammon.R.layout.pager_layout;
    public static final int portal = com.fenbeza.smartbackgammon.R.layout.portal;
    public static final int portalImage = com.fenbeza.smartbackgammon.R.layout.portal_image;
    public static final int portalMenu = com.fenbeza.smartbackgammon.R.layout.portal_menu;
    public static final int progressBar = com.fenbeza.smartbackgammon.R.layout.progress_bar;
    /**
     * r and t copy the literal values of string_r (0x7f0d007e) and string_t (0x7f0d0088) rather
     * than an R entry.
     */
    public static final int r = string_r;
    public static final int recyclerLayout = com.fenbeza.smartbackgammon.R.layout.recycler_layout;
    public static final int registerFragment = com.fenbeza.smartbackgammon.R.layout.register_fragment;
    /**
     * rulesTitle, and termsTitle below, are the only names in this run of layouts that read
     * R.string.
     */
    public static final int rulesTitle = com.fenbeza.smartbackgammon.R.string.rulesTitle;
    public static final int savedAccountLayout = com.fenbeza.smartbackgammon.R.layout.saved_account_layout;
    public static final int shortMessage = com.fenbeza.smartbackgammon.R.layout.short_message;
    public static final int sidebarSpacer = com.fenbeza.smartbackgammon.R.layout.sidebar_spacer;
    public static final int socialAccountLayout = com.fenbeza.smartbackgammon.R.layout.social_account_layout;
    public static final int spacerView = com.fenbeza.smartbackgammon.R.layout.spacer_view;
    public static final int t = string_t;
    public static final int termsTitle = com.fenbeza.smartbackgammon.R.string.termsTitle;
    public static final int textLayout = com.fenbeza.smartbackgammon.R.layout.text_layout;
    public static final int toggleLayout = com.fenbeza.smartbackgammon.R.layout.toggle_layout;
    public static final int toggleListItem = com.fenbeza.smartbackgammon.R.layout.toggle_list_item;
    public static final int unknownSourcesLayout = com.fenbeza.smartbackgammon.R.layout.unknown_sources_layout;
    public static final int updateScreen = com.fenbeza.smartbackgammon.R.layout.update_screen;
    public static final int view_toggle_buttons = com.fenbeza.smartbackgammon.R.layout.view_toggle_buttons;
    public static final int vkButton = com.fenbeza.smartbackgammon.R.layout.vk_button;
    public static final int googleButton = com.fenbeza.smartbackgammon.R.layout.google_button;
    // Names LoginFragment reads as strings. The string_D/a/h/i/o literals above lie in the layout
    // range, so these read the string resources instead.
    public static final int D = com.fenbeza.smartbackgammon.R.string.registerBlocked;
    public static final int a = com.fenbeza.smartbackgammon.R.string.biometric_title;
    public static final int h = com.fenbeza.smartbackgammon.R.string.biometric_subtitle;
    public static final int i = com.fenbeza.smartbackgammon.R.string.biometric_negative;
    public static final int o = com.fenbeza.smartbackgammon.R.string.loginInvalid;
}
