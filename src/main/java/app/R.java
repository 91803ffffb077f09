package app;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class R {
    public static final class id {
        public static final int slider = com.fenbeza.smartbackgammon.R.id.slider;
        public static final int tab_layout = com.fenbeza.smartbackgammon.R.id.tab_layout;
        public static final int view_pager = com.fenbeza.smartbackgammon.R.id.view_pager;
    }
    public static final class layout {
        public static final int column_spacer = com.fenbeza.smartbackgammon.R.layout.column_spacer;
        public static final int expander = com.fenbeza.smartbackgammon.R.layout.expander;
        public static final int expander_group = com.fenbeza.smartbackgammon.R.layout.expander_group;
        public static final int expander_group_scroll = com.fenbeza.smartbackgammon.R.layout.expander_group_scroll;
        public static final int expander_island = com.fenbeza.smartbackgammon.R.layout.expander_island;
        public static final int flexbox = com.fenbeza.smartbackgammon.R.layout.flexbox;
        public static final int padded_cell = com.fenbeza.smartbackgammon.R.layout.padded_cell;
        public static final int slider = com.fenbeza.smartbackgammon.R.layout.slider;
        public static final int tab_box = com.fenbeza.smartbackgammon.R.layout.tab_box;
        public static final int tab_box_bottom = com.fenbeza.smartbackgammon.R.layout.tab_box_bottom;
        public static final int table = com.fenbeza.smartbackgammon.R.layout.table;
        public static final int table_row = com.fenbeza.smartbackgammon.R.layout.table_row;
        public static final int table_rows = com.fenbeza.smartbackgammon.R.layout.table_rows;
        public static final int text_input = com.fenbeza.smartbackgammon.R.layout.text_input;
        public static final int vertical_flexbox = com.fenbeza.smartbackgammon.R.layout.vertical_flexbox;
    }
}
