/*
 * Five writable hex literals, menu_a to menu_e, rising in value, and four named finals that read
 * R.attr for the state attributes.
 */
package app.bridge;

public abstract class MenuIds {
    public static int menu_a = 0x7f040104;
    public static int menu_b = 0x7f040141;
    public static int menu_c = 0x7f040459;
    public static int menu_d = 0x7f04045a;
    public static int menu_e = 0x7f04045e;

    // Names the callers use, read from the generated R.
    public static final int stateDefault = com.fenbeza.smartbackgammon.R.attr.stateDefault;
    public static final int stateEnabled = com.fenbeza.smartbackgammon.R.attr.stateEnabled;
    public static final int statePrimary = com.fenbeza.smartbackgammon.R.attr.statePrimary;
    public static final int stateSecondary = com.fenbeza.smartbackgammon.R.attr.stateSecondary;
}
