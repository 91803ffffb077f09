/*
 * Gathers view ids from R.id under the names callers use. Most fields mirror their id name one to
 * one, but exactly two are aliases: confirmButton shares its value with doneButton, and passButton
 * shares its value with doubleButton. Because ids are plain ints, each aliased pair cannot be told
 * apart at run time.
 */
package app.res;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class ViewIds {
    /**
     * An id finds a view only in a hierarchy that declares it; findViewById returns null anywhere
     * else.
     */
    public static final int acceptButton = com.fenbeza.smartbackgammon.R.id.acceptButton;
    public static final int accountPoints = com.fenbeza.smartbackgammon.R.id.accountPoints;
    public static final int actionButton = com.fenbeza.smartbackgammon.R.id.actionButton;
    public static final int autoRollContainer = com.fenbeza.smartbackgammon.R.id.autoRollContainer;
    public static final int avatar = com.fenbeza.smartbackgammon.R.id.avatar;
    public static final int boardView = com.fenbeza.smartbackgammon.R.id.boardView;
    public static final int bottomBox = com.fenbeza.smartbackgammon.R.id.bottomBox;
    public static final int concedeButton = com.fenbeza.smartbackgammon.R.id.concedeButton;
    /** The MOVE state's done button that BoardControlsState shows; GameBoardFragment wires it to confirm. */
    public static final int confirmButton = com.fenbeza.smartbackgammon.R.id.doneButton;
    public static final int dialogContainer = com.fenbeza.smartbackgammon.R.id.dialogContainer;
    /**
     * doneButton holds the same id as confirmButton, so both names resolve to the same view.
     * Renaming R.id.doneButton means updating both fields.
     */
    public static final int doneButton = com.fenbeza.smartbackgammon.R.id.doneButton;
    /**
     * doneProgress is a separate id from doneButton, so the two are looked up independently.
     */
    public static final int doneProgress = com.fenbeza.smartbackgammon.R.id.doneProgress;
    public static final int doubleAvatar = com.fenbeza.smartbackgammon.R.id.doubleAvatar;
    /**
     * doubleButton and passButton share this id. Code wired through either name acts on the same
     * button.
     */
    public static final int doubleButton = com.fenbeza.smartbackgammon.R.id.doubleButton;
    public static final int doubleHelpIcon = com.fenbeza.smartbackgammon.R.id.doubleHelpIcon;
    public static final int doubleHint = com.fenbeza.smartbackgammon.R.id.doubleHint;
    public static final int doubleOfferText = com.fenbeza.smartbackgammon.R.id.doubleOfferText;
    public static final int gameContainer = com.fenbeza.smartbackgammon.R.id.gameContainer;
    public static final int gamePoint = com.fenbeza.smartbackgammon.R.id.gamePoint;
    public static final int iconView = com.fenbeza.smartbackgammon.R.id.iconView;
    public static final int itemsContainer = com.fenbeza.smartbackgammon.R.id.itemsContainer;
    public static final int itemsScroll = com.fenbeza.smartbackgammon.R.id.itemsScroll;
    public static final int labelView = com.fenbeza.smartbackgammon.R.id.labelView;
    public static final int logView = com.fenbeza.smartbackgammon.R.id.logView;
    public static final int menuButton = com.fenbeza.smartbackgammon.R.id.menuButton;
    public static final int menuContainer = com.fenbeza.smartbackgammon.R.id.menuContainer;
    /** The PRE_ROLL double button that PreRollTurnView shows; GameBoardFragment wires it to passRoll (offer a double). */
    public static final int passButton = com.fenbeza.smartbackgammon.R.id.doubleButton;
    public static final int playerIcon = com.fenbeza.smartbackgammon.R.id.playerIcon;
    public static final int playerName = com.fenbeza.smartbackgammon.R.id.playerName;
    /**
     * pointsContainer, pointsRoot and pointsStats are three distinct ids, so each names a
     * different view.
     */
    public static final int pointsContainer = com.fenbeza.smartbackgammon.R.id.pointsContainer;
    public static final int pointsRoot = com.fenbeza.smartbackgammon.R.id.pointsRoot;
    public static final int pointsStats = com.fenbeza.smartbackgammon.R.id.pointsStats;
    public static final int popupButtons = com.fenbeza.smartbackgammon.R.id.popupButtons;
    /**
     * The popup ids, popupButtons through popupTitle, get one int per name. Any layout that
     * declares the same id name receives the same value, so these fields work across every layout
     * that uses those names.
     */
    public static final int popupContainer = com.fenbeza.smartbackgammon.R.id.popupContainer;
    public static final int popupDivider = com.fenbeza.smartbackgammon.R.id.popupDivider;
    public static final int popupMessage = com.fenbeza.smartbackgammon.R.id.popupMessage;
    public static final int popupText = com.fenbeza.smartbackgammon.R.id.popupText;
    public static final int popupTitle = com.fenbeza.smartbackgammon.R.id.popupTitle;
    public static final int portalItem = com.fenbeza.smartbackgammon.R.id.portalItem;
    public static final int redoubleButton = com.fenbeza.smartbackgammon.R.id.redoubleButton;
    public static final int rollButton = com.fenbeza.smartbackgammon.R.id.rollButton;
    public static final int secondaryButton = com.fenbeza.smartbackgammon.R.id.secondaryButton;
    /**
     * undoButton has its own id and no alias.
     */
    public static final int undoButton = com.fenbeza.smartbackgammon.R.id.undoButton;
}
