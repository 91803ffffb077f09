package app.theme;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class DrawableRes {
    public static final int tournamentIcon = com.fenbeza.smartbackgammon.R.drawable.tournament_icon;
}
