package app.resources;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class R {
    public static final class dimen {
        public static final int list_bottom_padding = com.fenbeza.smartbackgammon.R.dimen.list_bottom_padding;
    }
    public static final class id {
        public static final int items_container = com.fenbeza.smartbackgammon.R.id.items_container;
        public static final int no_tournaments_text = com.fenbeza.smartbackgammon.R.id.no_tournaments_text;
        public static final int swipe_refresh_layout = com.fenbeza.smartbackgammon.R.id.swipe_refresh_layout;
    }
    public static final class integer {
        public static final int swipe_refresh_size = com.fenbeza.smartbackgammon.R.integer.swipe_refresh_size;
    }
    public static final class layout {
        public static final int fragment_tournaments = com.fenbeza.smartbackgammon.R.layout.fragment_tournaments;
    }
}
