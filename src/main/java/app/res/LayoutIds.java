/*
 * Maps camelCase Java names to layout ids from R.layout, whose resource files use snake_case
 * names. Callers refer to layouts through these fields. A renamed or deleted layout file breaks
 * compilation here first.
 */
package app.res;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class LayoutIds {
    /**
     * bottomBoxActive, bottomBoxFinished and bottomBoxPending each point at a separate layout
     * file, so editing one of them leaves the other two unchanged.
     */
    public static final int bottomBoxActive = com.fenbeza.smartbackgammon.R.layout.bottom_box_active;
    public static final int bottomBoxFinished = com.fenbeza.smartbackgammon.R.layout.bottom_box_finished;
    public static final int bottomBoxPending = com.fenbeza.smartbackgammon.R.layout.bottom_box_pending;
    public static final int compactGameItem = com.fenbeza.smartbackgammon.R.layout.compact_game_item;
    public static final int concedePopup = com.fenbeza.smartbackgammon.R.layout.concede_popup;
    public static final int delayedEnd = com.fenbeza.smartbackgammon.R.layout.delayed_end;
    public static final int doubleResponsePopup = com.fenbeza.smartbackgammon.R.layout.double_response_popup;
    public static final int emptyItem = com.fenbeza.smartbackgammon.R.layout.empty_item;
    public static final int endRoundPopup = com.fenbeza.smartbackgammon.R.layout.end_round_popup;
    /**
     * gameItem and compactGameItem likewise name two distinct layout files rather than two
     * variants inside one file.
     */
    public static final int gameItem = com.fenbeza.smartbackgammon.R.layout.game_item;
    public static final int gameScreen = com.fenbeza.smartbackgammon.R.layout.game_screen;
    public static final int hiddenText = com.fenbeza.smartbackgammon.R.layout.hidden_text;
    public static final int messagePopup = com.fenbeza.smartbackgammon.R.layout.message_popup;
    public static final int noMoves = com.fenbeza.smartbackgammon.R.layout.no_moves;
    public static final int playerCard = com.fenbeza.smartbackgammon.R.layout.player_card;
    /**
     * sidebar is the last entry, and the fields are kept in alphabetical order of their names.
     */
    public static final int sidebar = com.fenbeza.smartbackgammon.R.layout.sidebar;
}
