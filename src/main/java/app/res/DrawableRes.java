package app.res;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class DrawableRes {
    public static final int iconActive = com.fenbeza.smartbackgammon.R.drawable.icon_active;
    public static final int iconInactive = com.fenbeza.smartbackgammon.R.drawable.icon_inactive;
    public static final int ownTurnIcon = com.fenbeza.smartbackgammon.R.drawable.own_turn_icon;
}
