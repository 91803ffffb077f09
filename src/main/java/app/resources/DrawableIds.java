/*
 * Holds drawable resource ids in two sets. The lettered set is plain static ints with literal
 * values; the named set is final ints taken from R. The lettered fields are not final, so they are
 * not compile-time constants and cannot label a switch case. Any assignment to one of them changes
 * what every reader sees, and their literals stay the same when R changes. The named fields are
 * set once at class initialization from R.
 */
package app.resources;

public abstract class DrawableIds {
     /**
      * DefaultToolbarItem passes this field to BannerLayoutAdapter's constructor, so changing it
      * changes that toolbar item's drawable.
      */
     public static int drawableA = 2131558434;
     
     public static int drawableB = 2131558458;
     
     public static int drawableC = 2131558459;
     
     public static int drawableD = 2131558460;
     
     public static int drawableE = 2131558461;
     
     public static int drawableF = 2131558462;
     
     public static int drawableG = 2131558463;
     
     public static int drawableH = 2131558464;
     
     public static int drawableI = 2131558465;
     
     public static int drawableJ = 2131558466;
     
     public static int drawableK = 2131558467;
     
     public static int drawableL = 2131558468;
     
     public static int drawableM = 2131558469;
     
     public static int drawableN = 2131558470;
     
     /**
      * Values rise with letter order but are not contiguous and jump here after drawableN. No
      * field can be derived from another by a fixed offset.
      */
     public static int drawableO = 2131558540;
     
     public static int drawableP = 2131558543;
     
     public static int drawableQ = 2131558563;
     
     public static int drawableR = 2131558614;
     
     public static int drawableS = 2131558615;
     
     public static int drawableT = 2131558616;
     
     public static int drawableU = 2131558617;
     
     public static int drawableV = 2131558622;
     
     public static int drawableW = 2131558624;
     
     public static int drawableX = 2131558625;
     
     public static int drawableY = 2131558626;
     
     public static int drawableZ = 2131558627;
     
     /**
      * The Big-prefixed fields continue the same rising series after drawableZ.
      */
     public static int drawableBigA = 2131558628;
     
     public static int drawableBigB = 2131558630;
     
     public static int drawableBigC = 2131558753;
     
     public static int drawableBigD = 2131558755;
     
     public static int drawableBigE = 2131558761;
     
     public static int drawableBigF = 2131558764;
     
     public static int drawableBigG = 2131558766;
     
     public static int drawableBigH = 2131558775;
     

    // Names the callers use, read from the generated R.
    public static final int authActivity = com.fenbeza.smartbackgammon.R.layout.auth_activity;
    /**
     * Each name is the camel-case form of the R.layout entry it reads. Renaming a layout file
     * means updating the right-hand side here, or the build fails.
     */
    public static final int boolOptionItem = com.fenbeza.smartbackgammon.R.layout.bool_option_item;
    public static final int defaultItem = com.fenbeza.smartbackgammon.R.layout.default_item;
    public static final int emptyItem = com.fenbeza.smartbackgammon.R.layout.empty_item;
    public static final int intLongPairItem = com.fenbeza.smartbackgammon.R.layout.int_long_pair_item;
    public static final int liveGameItem = com.fenbeza.smartbackgammon.R.layout.live_game_item;
    public static final int lobbyFragment = com.fenbeza.smartbackgammon.R.layout.lobby_fragment;
    public static final int lobbyScreen = com.fenbeza.smartbackgammon.R.layout.lobby_screen;
    public static final int messageMenu = com.fenbeza.smartbackgammon.R.layout.message_menu;
    /**
     * miniChat and openedChat read from R.id rather than R.layout, unlike the neighbouring fields,
     * so they hold view ids.
     */
    public static final int miniChat = com.fenbeza.smartbackgammon.R.id.miniChat;
    public static final int navigateItem = com.fenbeza.smartbackgammon.R.layout.navigate_item;
    public static final int openedChat = com.fenbeza.smartbackgammon.R.id.openedChat;
    public static final int screenBackground = com.fenbeza.smartbackgammon.R.layout.screen_background;
    public static final int tile = com.fenbeza.smartbackgammon.R.layout.tile;
    public static final int tournamentItem = com.fenbeza.smartbackgammon.R.layout.tournament_item;
    public static final int tournamentPager = com.fenbeza.smartbackgammon.R.layout.tournament_pager;
    public static final int tournamentScreen = com.fenbeza.smartbackgammon.R.layout.tournament_screen;
    public static final int userInfoPopup = com.fenbeza.smartbackgammon.R.layout.user_info_popup;
    public static final int waitingTile = com.fenbeza.smartbackgammon.R.layout.waiting_tile;
}
