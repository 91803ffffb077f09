package app.res;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class PluralIds {
    public static final int points = com.fenbeza.smartbackgammon.R.plurals.points;
}
