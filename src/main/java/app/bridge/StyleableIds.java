/*
 * Styleable data in two forms: writable literal int[] arrays and index ints, and named finals from
 * the generated R.styleable. Each named int[] pairs with the ints prefixed by its name, such as
 * FlexTabLayout with FlexTabLayout_indicatorGravity. With TypedArray, an index reads the attribute
 * at that position of the array passed to obtainStyledAttributes, so an index is only meaningful
 * with its own array. The literal arrays are public and non-final, and any caller can write their
 * elements, with the change seen by every reader.
 */
package app.bridge;

public abstract class StyleableIds {
    /**
     * The index literals come in groups that restart at 0. A to E is 0 to 4, G to L is 0 to 5, Q
     * to V is 0 to 5, g to m is 0 to 6, and d and e are 0 and 1. N, b and o are each 0 on their
     * own, and p to y give 2 to 11, with no field holding 1 after o.
     */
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
     * Array lengths are: styleable_a 1, styleable_c 2, styleable_f 7, styleable_n 12, styleable_z
     * 5, styleable_F 6, styleable_M 1, styleable_O 3 and styleable_P 6. An index used with an
     * array must be below its length, so styleable_y (11) fits only styleable_n.
     */
    public static int[] styleable_a = {2130969827};
    public static int[] styleable_c = {2130969146, 2130969147};
    public static int[] styleable_f = {2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743};
    /**
     * Every array here is in ascending order. A new element must keep that order if the array is
     * passed to obtainStyledAttributes, which requires sorted ids.
     */
    public static int[] styleable_n = {2130968616, 2130969007, 2130969203, 2130969204, 2130969205, 2130969588, 2130969755, 2130969756, 2130969757, 2130969825, 2130969826, 2130969956};
    public static int[] styleable_z = {2130969187, 2130969659, 2130969660, 2130969661, 2130969878};
    public static int[] styleable_F = {2130968801, 2130968802, 2130969343, 2130969344, 2130969345, 2130969346};
    public static int[] styleable_M = {2130969598};
    public static int[] styleable_O = {2130969689, 2130969690, 2130969694};
    public static int[] styleable_P = {2130968697, 2130968988, 2130969182, 2130969646, 2130969822, 2130969823};

    // Names the callers use, read from the generated R.
    public static final int[] FlexTabLayout = com.fenbeza.smartbackgammon.R.styleable.FlexTabLayout;
    /**
     * FlexTabLayout_indicatorGravity and PagerTabStrip_indicatorGravity share a suffix but index
     * different arrays, and the two tabBackground indexes do too. Each must be read from a
     * TypedArray obtained with its own prefix array.
     */
    public static final int FlexTabLayout_indicatorGravity = com.fenbeza.smartbackgammon.R.styleable.FlexTabLayout_indicatorGravity;
    public static final int FlexTabLayout_tabBackground = com.fenbeza.smartbackgammon.R.styleable.FlexTabLayout_tabBackground;
    public static final int[] NumpadView = com.fenbeza.smartbackgammon.R.styleable.NumpadView;
    public static final int[] PagerTabStrip = com.fenbeza.smartbackgammon.R.styleable.PagerTabStrip;
    public static final int PagerTabStrip_allCaps = com.fenbeza.smartbackgammon.R.styleable.PagerTabStrip_allCaps;
    public static final int PagerTabStrip_boldTabs = com.fenbeza.smartbackgammon.R.styleable.PagerTabStrip_boldTabs;
    public static final int PagerTabStrip_iconSize = com.fenbeza.smartbackgammon.R.styleable.PagerTabStrip_iconSize;
    public static final int PagerTabStrip_indicatorColor = com.fenbeza.smartbackgammon.R.styleable.PagerTabStrip_indicatorColor;
    public static final int PagerTabStrip_indicatorGravity = com.fenbeza.smartbackgammon.R.styleable.PagerTabStrip_indicatorGravity;
    public static final int PagerTabStrip_indicatorHeight = com.fenbeza.smartbackgammon.R.styleable.PagerTabStrip_indicatorHeight;
    public static final int PagerTabStrip_tabBackground = com.fenbeza.smartbackgammon.R.styleable.PagerTabStrip_tabBackground;
    public static final int PagerTabStrip_tabHeight = com.fenbeza.smartbackgammon.R.styleable.PagerTabStrip_tabHeight;
    public static final int PagerTabStrip_tabPadding = com.fenbeza.smartbackgammon.R.styleable.PagerTabStrip_tabPadding;
    public static final int PagerTabStrip_weightedTabs = com.fenbeza.smartbackgammon.R.styleable.PagerTabStrip_weightedTabs;
    public static final int PagerTabStrip_wrapTabs = com.fenbeza.smartbackgammon.R.styleable.PagerTabStrip_wrapTabs;
    public static final int[] PortalSwitcher = com.fenbeza.smartbackgammon.R.styleable.PortalSwitcher;
    public static final int[] SeekBarView = com.fenbeza.smartbackgammon.R.styleable.SeekBarView;
    public static final int[] ToggleButtons = com.fenbeza.smartbackgammon.R.styleable.ToggleButtons;
    public static final int ToggleButtons_cornerRadius = com.fenbeza.smartbackgammon.R.styleable.ToggleButtons_cornerRadius;
    public static final int ToggleButtons_desiredHeight = com.fenbeza.smartbackgammon.R.styleable.ToggleButtons_desiredHeight;
    public static final int ToggleButtons_horizontalPadding = com.fenbeza.smartbackgammon.R.styleable.ToggleButtons_horizontalPadding;
    public static final int ToggleButtons_iconSize = com.fenbeza.smartbackgammon.R.styleable.ToggleButtons_iconSize;
    public static final int ToggleButtons_multiLineTextSize = com.fenbeza.smartbackgammon.R.styleable.ToggleButtons_multiLineTextSize;
    public static final int ToggleButtons_singleLineTextSize = com.fenbeza.smartbackgammon.R.styleable.ToggleButtons_singleLineTextSize;
    /**
     * From here the short names drop the prefix but still index one array each. backgroundColor,
     * borderColor, buttonMargin, buttonRadius, buttonSize, labelColor and textSize belong to
     * NumpadView. circleRadius, fillColor, knobColor, linePadding, lineWidth and trackColor belong
     * to SeekBarView. leftChecked, rightChecked, selectorPadding, selectorSize and toggleOnTap
     * belong to PortalSwitcher. textColor belongs to colorableTextView and separatorColorIndex to
     * separatorAttrs.
     */
    public static final int backgroundColor = com.fenbeza.smartbackgammon.R.styleable.NumpadView_backgroundColor;
    public static final int borderColor = com.fenbeza.smartbackgammon.R.styleable.NumpadView_borderColor;
    public static final int buttonMargin = com.fenbeza.smartbackgammon.R.styleable.NumpadView_buttonMargin;
    public static final int buttonRadius = com.fenbeza.smartbackgammon.R.styleable.NumpadView_buttonRadius;
    public static final int buttonSize = com.fenbeza.smartbackgammon.R.styleable.NumpadView_buttonSize;
    public static final int circleRadius = com.fenbeza.smartbackgammon.R.styleable.SeekBarView_circleRadius;
    public static final int[] colorableTextView = com.fenbeza.smartbackgammon.R.styleable.colorableTextView;
    public static final int fillColor = com.fenbeza.smartbackgammon.R.styleable.SeekBarView_fillColor;
    public static final int knobColor = com.fenbeza.smartbackgammon.R.styleable.SeekBarView_knobColor;
    public static final int labelColor = com.fenbeza.smartbackgammon.R.styleable.NumpadView_labelColor;
    public static final int leftChecked = com.fenbeza.smartbackgammon.R.styleable.PortalSwitcher_leftChecked;
    public static final int linePadding = com.fenbeza.smartbackgammon.R.styleable.SeekBarView_linePadding;
    public static final int lineWidth = com.fenbeza.smartbackgammon.R.styleable.SeekBarView_lineWidth;
    public static final int rightChecked = com.fenbeza.smartbackgammon.R.styleable.PortalSwitcher_rightChecked;
    public static final int selectorPadding = com.fenbeza.smartbackgammon.R.styleable.PortalSwitcher_selectorPadding;
    public static final int selectorSize = com.fenbeza.smartbackgammon.R.styleable.PortalSwitcher_selectorSize;
    public static final int[] separatorAttrs = com.fenbeza.smartbackgammon.R.styleable.separatorAttrs;
    public static final int separatorColorIndex = com.fenbeza.smartbackgammon.R.styleable.separatorAttrs_separatorColorIndex;
    /**
     * textColor indexes colorableTextView, while the next name, textSize, indexes NumpadView, so
     * each must be read from a TypedArray of its own array.
     */
    public static final int textColor = com.fenbeza.smartbackgammon.R.styleable.colorableTextView_textColor;
    public static final int textSize = com.fenbeza.smartbackgammon.R.styleable.NumpadView_textSize;
    public static final int toggleOnTap = com.fenbeza.smartbackgammon.R.styleable.PortalSwitcher_toggleOnTap;
    public static final int trackColor = com.fenbeza.smartbackgammon.R.styleable.SeekBarView_trackColor;
}
