/*
 * Holds two literal layout ids as non-final ints and a set of final ids taken from R.
 */
package app.resources;

public abstract class LayoutIds {
     public static int layoutA = 2131427339;
     
     public static int layoutB = 2131427345;
     

    // Names the callers use, read from the generated R.
    public static final int E = com.fenbeza.smartbackgammon.R.layout.e;
    /**
     * These read R.layout, except versionCode, which reads R.integer and so holds an integer
     * resource id rather than a layout.
     */
    public static final int lobbyList = com.fenbeza.smartbackgammon.R.layout.lobby_list;
    public static final int logout_dialog = com.fenbeza.smartbackgammon.R.layout.logout_dialog;
    public static final int join_error_dialog = com.fenbeza.smartbackgammon.R.layout.join_error_dialog;
    public static final int tutorialModes = com.fenbeza.smartbackgammon.R.layout.tutorial_modes;
    public static final int tutorialPages = com.fenbeza.smartbackgammon.R.layout.tutorial_pages;
    public static final int tutorialTiles = com.fenbeza.smartbackgammon.R.layout.tutorial_tiles;
    public static final int versionCode = com.fenbeza.smartbackgammon.R.integer.versionCode;
}
