package app.core;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class R {
    public static final class color {
        public static final int refresh_indicator = com.fenbeza.smartbackgammon.R.color.refresh_indicator;
    }
}
