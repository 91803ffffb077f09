/*
 * Holds attribute resource ids as public static ints in an abstract class, so it is never
 * instantiated and every member is read statically. The numbered fields are fixed literal values.
 * The named ones at the end are final and read from R.attr at class initialization.
 */
package app.resource;

public abstract class AttrRes {
    /**
     * These fields are not final, so any code can reassign them, and every later reader sees the
     * new value. Being literals, they do not follow R if the resources are renumbered.
     */
    public static int attrAlt1 = 2130969460;
    public static int attrAlt2 = 2130969461;
    public static int attrAlt3 = 2130969462;
    public static int attrAlt4 = 2130969467;
    public static int attrAlt5 = 2130969468;
    public static int attrAlt6 = 2130969470;
    public static int attrAlt7 = 2130969473;
    public static int attrAlt8 = 2130969501;
    public static int attrAlt9 = 2130969563;
    public static int attrAlt10 = 2130969662;
    public static int attrAlt11 = 2130969663;
    public static int attrAlt12 = 2130969664;
    public static int attrAlt13 = 2130969689;
    public static int attrAlt14 = 2130969691;
    public static int attrAlt15 = 2130969786;
    public static int attrAlt16 = 2130969816;
    public static int attrAlt17 = 2130969832;
    public static int attrAlt18 = 2130969882;
    /**
     * A second numbered group with the same non-final, literal-valued rules as the attrAlt fields.
     */
    public static int attr1 = 2130968642;
    public static int attr2 = 2130968707;
    public static int attr3 = 2130968768;
    public static int attr4 = 2130968798;
    public static int attr5 = 2130968841;
    public static int attr6 = 2130968842;
    public static int attr7 = 2130968844;
    public static int attr8 = 2130968860;
    public static int attr9 = 2130968869;
    public static int attr10 = 2130968876;
    public static int attr11 = 2130968882;
    public static int attr12 = 2130969031;
    public static int attr13 = 2130969033;
    public static int attr14 = 2130969034;
    public static int attr15 = 2130969035;
    public static int attr16 = 2130969210;
    public static int attr17 = 2130969211;
    public static int attr18 = 2130969379;
    public static int attr19 = 2130969380;
    public static int attr20 = 2130969393;
    public static int attr21 = 2130969401;
    public static int attr22 = 2130969415;
    public static int attr23 = 2130969452;
    public static int attr24 = 2130969455;
    public static int attr25 = 2130969456;
    public static int attr26 = 2130969458;

    // Names the callers use, read from the generated R.
    public static final int LINE_HEIGHT_ENABLED = com.fenbeza.smartbackgammon.R.attr.LINE_HEIGHT_ENABLED;
    public static final int checkBoxStyle = com.fenbeza.smartbackgammon.R.attr.checkBoxStyle;
    public static final int colorControlActivated = com.fenbeza.smartbackgammon.R.attr.colorControlActivated;
    public static final int colorOnSurface = com.fenbeza.smartbackgammon.R.attr.colorOnSurface;
    public static final int colorSurface = com.fenbeza.smartbackgammon.R.attr.colorSurface;
    public static final int elevationOverlayAccentColor = com.fenbeza.smartbackgammon.R.attr.elevationOverlayAccentColor;
    public static final int elevationOverlayColor = com.fenbeza.smartbackgammon.R.attr.elevationOverlayColor;
    public static final int elevationOverlayEnabled = com.fenbeza.smartbackgammon.R.attr.elevationOverlayEnabled;
    public static final int theme = com.fenbeza.smartbackgammon.R.attr.theme;
    public static final int themeOverlay = com.fenbeza.smartbackgammon.R.attr.themeOverlay;
}
