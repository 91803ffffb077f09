package app.core2;

public abstract class LayoutIds {
	/**
	 * Not final, so any assignment elsewhere changes the layout id every reader sees.
	 */
	public static int layoutId = 2131558705;

    // Names the callers use, read from the generated R.
    public static final int gameBoard = com.fenbeza.smartbackgammon.R.layout.game_board;
    // The language row: the options adapter's radio row (string_o, the value of layoutId).
    public static final int languageOption = layoutId;
    public static final int nardeSidebarLayoutA = com.fenbeza.smartbackgammon.R.layout.narde_sidebar_layout_a;
    public static final int nardeSidebarLayoutB = com.fenbeza.smartbackgammon.R.layout.narde_sidebar_layout_b;
    public static final int rematch = com.fenbeza.smartbackgammon.R.layout.rematch;
}
