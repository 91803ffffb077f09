package com.fenbeza.zalnovio;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class R {
    public static final class id {
        public static final int concede_accept_button = com.fenbeza.smartbackgammon.R.id.concede_accept_button;
        public static final int concede_decline_button = com.fenbeza.smartbackgammon.R.id.concede_decline_button;
        public static final int concede_text = com.fenbeza.smartbackgammon.R.id.concede_text;
        public static final int result_close_button = com.fenbeza.smartbackgammon.R.id.result_close_button;
        public static final int result_info = com.fenbeza.smartbackgammon.R.id.result_info;
        public static final int result_place = com.fenbeza.smartbackgammon.R.id.result_place;
        public static final int result_prize = com.fenbeza.smartbackgammon.R.id.result_prize;
        public static final int result_title = com.fenbeza.smartbackgammon.R.id.result_title;
    }
    public static final class layout {
        public static final int concede_layout = com.fenbeza.smartbackgammon.R.layout.concede_layout;
        public static final int game_result_layout = com.fenbeza.smartbackgammon.R.layout.game_result_layout;
        public static final int game_result_layout_end = com.fenbeza.smartbackgammon.R.layout.game_result_layout_end;
        public static final int zalnovio_game_layout = com.fenbeza.smartbackgammon.R.layout.zalnovio_game_layout;
        public static final int zalnovio_game_layout2 = com.fenbeza.smartbackgammon.R.layout.zalnovio_game_layout2;
    }
}
