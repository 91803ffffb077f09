/*
 * Holds view ids in two forms. The first is 92 lettered non-final static ints with literal values.
 * The second is final ints, each read from R.id when this class initializes. The lettered ones are
 * not compile-time constants and are not linked to R. So they cannot label switch cases, an
 * assignment anywhere changes them for every reader, and they keep their values when R changes.
 */
package app.resources;

public abstract class ViewIds {
     /**
      * The unsuffixed series viewA to viewBigZ rises strictly in name order. viewB through viewP
      * step by exactly one, but viewA sits well below viewB. Adjacent letters are therefore not
      * always one apart.
      */
     public static int viewA = 2131361896;
     
     /**
      * Each 0-suffixed field sits next to the letter of the same name but belongs to a second
      * series. That series starts one above viewBigZ and keeps rising. viewA0 minus viewA is 568
      * while viewB0 minus viewB is 420, so no fixed offset links a field to its 0 partner.
      */
     public static int viewA0 = 2131362464;
     
     public static int viewB = 2131362045;
     
     public static int viewB0 = 2131362465;
     
     public static int viewC = 2131362046;
     
     public static int viewC0 = 2131362466;
     
     public static int viewD = 2131362047;
     
     public static int viewD0 = 2131362467;
     
     public static int viewE = 2131362048;
     
     public static int viewE0 = 2131362468;
     
     public static int viewF = 2131362049;
     
     public static int viewF0 = 2131362469;
     
     public static int viewG = 2131362050;
     
     public static int viewG0 = 2131362470;
     
     public static int viewH = 2131362051;
     
     public static int viewH0 = 2131362471;
     
     public static int viewI = 2131362052;
     
     public static int viewI0 = 2131362472;
     
     public static int viewJ = 2131362053;
     
     public static int viewJ0 = 2131362473;
     
     public static int viewK = 2131362054;
     
     public static int viewK0 = 2131362474;
     
     public static int viewL = 2131362055;
     
     public static int viewL0 = 2131362475;
     
     public static int viewM = 2131362056;
     
     public static int viewM0 = 2131362476;
     
     public static int viewN = 2131362057;
     
     public static int viewN0 = 2131362477;
     
     public static int viewO = 2131362058;
     
     public static int viewO0 = 2131362478;
     
     public static int viewP = 2131362059;
     
     public static int viewP0 = 2131362479;
     
     /**
      * viewQ skips one value after viewP, and viewS and viewU skip further. Adding one to a
      * lettered id stops giving the next field from here on.
      */
     public static int viewQ = 2131362061;
     
     public static int viewQ0 = 2131362488;
     
     public static int viewR = 2131362062;
     
     public static int viewR0 = 2131362489;
     
     public static int viewS = 2131362064;
     
     public static int viewS0 = 2131362493;
     
     public static int viewT = 2131362065;
     
     public static int viewT0 = 2131362495;
     
     public static int viewU = 2131362069;
     
     public static int viewU0 = 2131362496;
     
     /**
      * The unsuffixed series jumps widely here and again at viewW and viewBigO, so its values do
      * not form one contiguous block.
      */
     public static int viewV = 2131362217;
     
     public static int viewV0 = 2131362501;
     
     public static int viewW = 2131362374;
     
     /**
      * The 0-suffixed series stops stepping closely here. From viewW0 onward its values spread out
      * unevenly, for example viewW0 to viewX0 is six apart and viewX0 to viewY0 is 83.
      */
     public static int viewW0 = 2131362795;
     
     public static int viewX = 2131362375;
     
     public static int viewX0 = 2131362801;
     
     public static int viewY = 2131362376;
     
     public static int viewY0 = 2131362884;
     
     public static int viewZ = 2131362377;
     
     public static int viewZ0 = 2131362885;
     
     public static int viewBigA = 2131362378;
     
     public static int viewBigA0 = 2131362886;
     
     public static int viewBigB = 2131362379;
     
     public static int viewBigB0 = 2131362887;
     
     public static int viewBigC = 2131362380;
     
     public static int viewBigC0 = 2131362888;
     
     public static int viewBigD = 2131362381;
     
     public static int viewBigD0 = 2131362891;
     
     public static int viewBigE = 2131362382;
     
     public static int viewBigE0 = 2131362892;
     
     public static int viewBigF = 2131362383;
     
     public static int viewBigF0 = 2131362905;
     
     public static int viewBigG = 2131362384;
     
     public static int viewBigG0 = 2131362906;
     
     public static int viewBigH = 2131362385;
     
     public static int viewBigH0 = 2131362907;
     
     public static int viewBigI = 2131362386;
     
     public static int viewBigI0 = 2131362909;
     
     public static int viewBigJ = 2131362387;
     
     public static int viewBigJ0 = 2131362910;
     
     public static int viewBigK = 2131362388;
     
     public static int viewBigK0 = 2131362911;
     
     public static int viewBigL = 2131362389;
     
     public static int viewBigL0 = 2131362912;
     
     public static int viewBigM = 2131362390;
     
     public static int viewBigM0 = 2131362914;
     
     public static int viewBigN = 2131362391;
     
     public static int viewBigN0 = 2131362917;
     
     /**
      * From viewBigO on, the letters have no 0-suffixed partner; the 0-suffixed series ends at
      * viewBigN0.
      */
     public static int viewBigO = 2131362451;
     
     public static int viewBigP = 2131362452;
     
     public static int viewBigQ = 2131362453;
     
     public static int viewBigR = 2131362454;
     
     public static int viewBigS = 2131362455;
     
     public static int viewBigT = 2131362456;
     
     public static int viewBigU = 2131362458;
     
     public static int viewBigV = 2131362459;
     
     public static int viewBigW = 2131362460;
     
     public static int viewBigX = 2131362461;
     
     public static int viewBigY = 2131362462;
     
     public static int viewBigZ = 2131362463;
     

    // Names the callers use, read from the generated R.
    public static final int MIP = com.fenbeza.smartbackgammon.R.id.MIP;
    /**
     * Apart from t, every field in this set has exactly the name of the R.id entry it reads,
     * snake-case ones included. Renaming an id in a layout means renaming it on the right-hand
     * side here too, or the build fails.
     */
    public static final int action1 = com.fenbeza.smartbackgammon.R.id.action1;
    public static final int action2 = com.fenbeza.smartbackgammon.R.id.action2;
    public static final int backdrop = com.fenbeza.smartbackgammon.R.id.backdrop;
    public static final int backgroundHost = com.fenbeza.smartbackgammon.R.id.backgroundHost;
    public static final int badge = com.fenbeza.smartbackgammon.R.id.badge;
    public static final int blockedTimeText = com.fenbeza.smartbackgammon.R.id.blockedTimeText;
    public static final int bottomCount = com.fenbeza.smartbackgammon.R.id.bottomCount;
    public static final int cancel_button = com.fenbeza.smartbackgammon.R.id.cancel_button;
    public static final int cashHelp = com.fenbeza.smartbackgammon.R.id.cashHelp;
    public static final int cashText = com.fenbeza.smartbackgammon.R.id.cashText;
    public static final int categorySwitcher = com.fenbeza.smartbackgammon.R.id.categorySwitcher;
    public static final int chatFrame = com.fenbeza.smartbackgammon.R.id.chatFrame;
    public static final int chatHistory = com.fenbeza.smartbackgammon.R.id.chatHistory;
    public static final int close = com.fenbeza.smartbackgammon.R.id.close;
    public static final int closeButton = com.fenbeza.smartbackgammon.R.id.closeButton;
    public static final int dayTime = com.fenbeza.smartbackgammon.R.id.dayTime;
    public static final int dialogContainer = com.fenbeza.smartbackgammon.R.id.dialogContainer;
    public static final int eloBadge = com.fenbeza.smartbackgammon.R.id.eloBadge;
    public static final int eloBadgeZalnovio = com.fenbeza.smartbackgammon.R.id.eloBadgeZalnovio;
    public static final int eloContainer = com.fenbeza.smartbackgammon.R.id.eloContainer;
    public static final int eloLong = com.fenbeza.smartbackgammon.R.id.eloLong;
    public static final int eloLongChampion = com.fenbeza.smartbackgammon.R.id.eloLongChampion;
    public static final int eloShort = com.fenbeza.smartbackgammon.R.id.eloShort;
    public static final int eloShortChampion = com.fenbeza.smartbackgammon.R.id.eloShortChampion;
    public static final int eloText = com.fenbeza.smartbackgammon.R.id.eloText;
    public static final int expandArrow = com.fenbeza.smartbackgammon.R.id.expandArrow;
    public static final int gameTypeIcon = com.fenbeza.smartbackgammon.R.id.gameTypeIcon;
    public static final int gamesContainer = com.fenbeza.smartbackgammon.R.id.gamesContainer;
    public static final int i0 = com.fenbeza.smartbackgammon.R.id.i0;
    public static final int icon = com.fenbeza.smartbackgammon.R.id.icon;
    public static final int input = com.fenbeza.smartbackgammon.R.id.input;
    public static final int inputContainer = com.fenbeza.smartbackgammon.R.id.inputContainer;
    public static final int listTiles = com.fenbeza.smartbackgammon.R.id.listTiles;
    public static final int liveInfo = com.fenbeza.smartbackgammon.R.id.liveInfo;
    public static final int loading = com.fenbeza.smartbackgammon.R.id.loading;
    public static final int lobbyScroll = com.fenbeza.smartbackgammon.R.id.lobbyScroll;
    public static final int logout_button = com.fenbeza.smartbackgammon.R.id.logout_button;
    public static final int matchHelp = com.fenbeza.smartbackgammon.R.id.matchHelp;
    public static final int matchText = com.fenbeza.smartbackgammon.R.id.matchText;
    public static final int name = com.fenbeza.smartbackgammon.R.id.name;
    public static final int nameText = com.fenbeza.smartbackgammon.R.id.nameText;
    /**
     * The opponent-prefixed fields parallel eloBadge, eloBadgeZalnovio, eloContainer and eloText
     * name for name. Each still reads its own R.id entry, so changing one does not change its
     * counterpart.
     */
    public static final int opponentEloBadge = com.fenbeza.smartbackgammon.R.id.opponentEloBadge;
    public static final int opponentEloBadgeZalnovio = com.fenbeza.smartbackgammon.R.id.opponentEloBadgeZalnovio;
    public static final int opponentEloContainer = com.fenbeza.smartbackgammon.R.id.opponentEloContainer;
    public static final int opponentEloText = com.fenbeza.smartbackgammon.R.id.opponentEloText;
    public static final int opponentText = com.fenbeza.smartbackgammon.R.id.opponentText;
    public static final int overlay = com.fenbeza.smartbackgammon.R.id.overlay;
    public static final int pageControl = com.fenbeza.smartbackgammon.R.id.pageControl;
    public static final int pagerStub = com.fenbeza.smartbackgammon.R.id.pagerStub;
    public static final int players = com.fenbeza.smartbackgammon.R.id.players;
    public static final int popupsContainer = com.fenbeza.smartbackgammon.R.id.popupsContainer;
    public static final int refreshLayout = com.fenbeza.smartbackgammon.R.id.refreshLayout;
    public static final int registerButton = com.fenbeza.smartbackgammon.R.id.registerButton;
    public static final int send = com.fenbeza.smartbackgammon.R.id.send;
    public static final int sidebarTitle = com.fenbeza.smartbackgammon.R.id.sidebarTitle;
    public static final int state = com.fenbeza.smartbackgammon.R.id.state;
    public static final int statusGroup = com.fenbeza.smartbackgammon.R.id.statusGroup;
    public static final int supportLink = com.fenbeza.smartbackgammon.R.id.supportLink;
    /** The board view the turn states draw on (BaseTurnState2 casts it to GameBoardView). */
    public static final int t = com.fenbeza.smartbackgammon.R.id.boardView;
    public static final int tabStrip = com.fenbeza.smartbackgammon.R.id.tabStrip;
    public static final int textList = com.fenbeza.smartbackgammon.R.id.textList;
    public static final int ticket = com.fenbeza.smartbackgammon.R.id.ticket;
    /**
     * The tile-prefixed fields are read one by one from R.id like the rest. Adding a view to that
     * group means adding a field here as well.
     */
    public static final int tileCancelButton = com.fenbeza.smartbackgammon.R.id.tileCancelButton;
    public static final int tileIcon = com.fenbeza.smartbackgammon.R.id.tileIcon;
    public static final int tileModeIcon = com.fenbeza.smartbackgammon.R.id.tileModeIcon;
    public static final int tileTemplate = com.fenbeza.smartbackgammon.R.id.tileTemplate;
    public static final int tileText1 = com.fenbeza.smartbackgammon.R.id.tileText1;
    public static final int tileText2 = com.fenbeza.smartbackgammon.R.id.tileText2;
    public static final int tileTimerIcon = com.fenbeza.smartbackgammon.R.id.tileTimerIcon;
    public static final int tileTimerText = com.fenbeza.smartbackgammon.R.id.tileTimerText;
    public static final int tilesContainer = com.fenbeza.smartbackgammon.R.id.tilesContainer;
    public static final int title = com.fenbeza.smartbackgammon.R.id.title;
    public static final int topCount = com.fenbeza.smartbackgammon.R.id.topCount;
    public static final int tournamentTile = com.fenbeza.smartbackgammon.R.id.tournamentTile;
    public static final int tournamentsHelp = com.fenbeza.smartbackgammon.R.id.tournamentsHelp;
    public static final int tournamentsText = com.fenbeza.smartbackgammon.R.id.tournamentsText;
    public static final int tutorialContainer = com.fenbeza.smartbackgammon.R.id.tutorialContainer;
    public static final int tutorialTile = com.fenbeza.smartbackgammon.R.id.tutorialTile;
    public static final int typeSwitcher = com.fenbeza.smartbackgammon.R.id.typeSwitcher;
    public static final int unregisterButton = com.fenbeza.smartbackgammon.R.id.unregisterButton;
    public static final int username = com.fenbeza.smartbackgammon.R.id.username;
    public static final int viewPager = com.fenbeza.smartbackgammon.R.id.viewPager;
    public static final int waitingTileContainer = com.fenbeza.smartbackgammon.R.id.waitingTileContainer;
    public static final int join_error_text = com.fenbeza.smartbackgammon.R.id.join_error_text;
    public static final int join_error_link = com.fenbeza.smartbackgammon.R.id.join_error_link;
    public static final int join_error_ok = com.fenbeza.smartbackgammon.R.id.join_error_ok;
}
