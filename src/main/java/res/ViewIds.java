/*
 * Holds view ids for findViewById. authRoot is in the other ViewIds, in package resources, so code
 * using both classes has to name one of them by its package.
 */
package res;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class ViewIds {
    /**
     * findViewById searches only under the view it is called on, so the same id can be looked up
     * in different layouts without conflict.
     */
    public static final int autoRollClickArea = com.fenbeza.smartbackgammon.R.id.autoRollClickArea;
    public static final int autoRollSeparator = com.fenbeza.smartbackgammon.R.id.autoRollSeparator;
    public static final int autoRollSwitcher = com.fenbeza.smartbackgammon.R.id.autoRollSwitcher;
    public static final int bet = com.fenbeza.smartbackgammon.R.id.bet;
    public static final int emojiList = com.fenbeza.smartbackgammon.R.id.emojiList;
    /**
     * Rating badge and text come in main and extra pairs; each name is a separate R.id entry, so
     * no two of these ids coincide.
     */
    public static final int extraRatingBadge = com.fenbeza.smartbackgammon.R.id.extraRatingBadge;
    public static final int extraRatingText = com.fenbeza.smartbackgammon.R.id.extraRatingText;
    public static final int hintText = com.fenbeza.smartbackgammon.R.id.hintText;
    public static final int mainRatingBadge = com.fenbeza.smartbackgammon.R.id.mainRatingBadge;
    public static final int mainRatingText = com.fenbeza.smartbackgammon.R.id.mainRatingText;
    /**
     * The kicked, maintenance and noInternet groups share their prefixes with layouts in
     * LayoutIds. Each has a close or settings id and a reconnect or retry id, and the last two
     * also have a title and a message.
     */
    public static final int kickedClose = com.fenbeza.smartbackgammon.R.id.kickedClose;
    public static final int kickedReconnect = com.fenbeza.smartbackgammon.R.id.kickedReconnect;
    public static final int maintenanceClose = com.fenbeza.smartbackgammon.R.id.maintenanceClose;
    public static final int maintenanceReconnect = com.fenbeza.smartbackgammon.R.id.maintenanceReconnect;
    public static final int maintenanceMessage = com.fenbeza.smartbackgammon.R.id.maintenanceMessage;
    public static final int maintenanceTitle = com.fenbeza.smartbackgammon.R.id.maintenanceTitle;
    /**
     * myKickedStack and oppoKickedStack are one of several my/oppo pairs, along with myDoneStack
     * and oppoDoneStack and myEndCount and oppoEndCount. Each member of a pair is its own id.
     */
    public static final int myKickedStack = com.fenbeza.smartbackgammon.R.id.myKickedStack;
    public static final int noInternetSettings = com.fenbeza.smartbackgammon.R.id.noInternetSettings;
    public static final int noInternetRetry = com.fenbeza.smartbackgammon.R.id.noInternetRetry;
    public static final int noInternetMessage = com.fenbeza.smartbackgammon.R.id.noInternetMessage;
    public static final int noInternetTitle = com.fenbeza.smartbackgammon.R.id.noInternetTitle;
    public static final int oppoKickedStack = com.fenbeza.smartbackgammon.R.id.oppoKickedStack;
    /**
     * The four player_ ids are the only snake_case names here; every left name copies its R field
     * name as it stands.
     */
    public static final int player_avatar = com.fenbeza.smartbackgammon.R.id.player_avatar;
    public static final int player_flag = com.fenbeza.smartbackgammon.R.id.player_flag;
    public static final int player_name = com.fenbeza.smartbackgammon.R.id.player_name;
    public static final int player_status = com.fenbeza.smartbackgammon.R.id.player_status;
    public static final int score = com.fenbeza.smartbackgammon.R.id.score;
    public static final int selectorView = com.fenbeza.smartbackgammon.R.id.selectorView;
    public static final int tabContainer = com.fenbeza.smartbackgammon.R.id.tabContainer;
    public static final int tabIndicator = com.fenbeza.smartbackgammon.R.id.tabIndicator;
    public static final int textView = com.fenbeza.smartbackgammon.R.id.textView;
    public static final int title = com.fenbeza.smartbackgammon.R.id.title;
    public static final int tourName = com.fenbeza.smartbackgammon.R.id.tourName;
    public static final int boardStacks = com.fenbeza.smartbackgammon.R.id.boardStacks;
    /**
     * mePanel, opponentPanel, myDice and opponentDice use me and opponent where the stacks use my
     * and oppo; the names are exactly as R has them.
     */
    public static final int mePanel = com.fenbeza.smartbackgammon.R.id.mePanel;
    public static final int opponentPanel = com.fenbeza.smartbackgammon.R.id.opponentPanel;
    public static final int doubleDie = com.fenbeza.smartbackgammon.R.id.doubleDie;
    public static final int myDoneStack = com.fenbeza.smartbackgammon.R.id.myDoneStack;
    public static final int oppoDoneStack = com.fenbeza.smartbackgammon.R.id.oppoDoneStack;
    public static final int myEndCount = com.fenbeza.smartbackgammon.R.id.myEndCount;
    public static final int oppoEndCount = com.fenbeza.smartbackgammon.R.id.oppoEndCount;
    public static final int hintsOverlay = com.fenbeza.smartbackgammon.R.id.hintsOverlay;
    public static final int myDice = com.fenbeza.smartbackgammon.R.id.myDice;
    public static final int opponentDice = com.fenbeza.smartbackgammon.R.id.opponentDice;
    public static final int tempCheckers = com.fenbeza.smartbackgammon.R.id.tempCheckers;
    public static final int sensorView = com.fenbeza.smartbackgammon.R.id.sensorView;
    /**
     * A new view id needs its own line here and a matching id in some resource, because the right
     * side compiles only when R has that name.
     */
    public static final int watchersCount = com.fenbeza.smartbackgammon.R.id.watchersCount;
}
