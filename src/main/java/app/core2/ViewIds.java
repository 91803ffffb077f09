/*
 * Exposes resource ids from the generated R.id class of the com.fenbeza.smartbackgammon package as
 * public static int constants, each set from the R.id field of the same name. The class holds no
 * other state and has no methods, so callers just read the fields and no call order applies.
 */
package app.core2;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class ViewIds {
    /**
     * Every field takes the R.id entry with its own name, so renaming or removing that view id in
     * the layouts stops this file from compiling until the field is changed too.
     */
    public static final int actionsRoot = com.fenbeza.smartbackgammon.R.id.actionsRoot;
    public static final int amount = com.fenbeza.smartbackgammon.R.id.amount;
    public static final int concedeButton = com.fenbeza.smartbackgammon.R.id.concedeButton;
    public static final int endGameText = com.fenbeza.smartbackgammon.R.id.endGameText;
    public static final int failText = com.fenbeza.smartbackgammon.R.id.failText;
    public static final int helpWrapper = com.fenbeza.smartbackgammon.R.id.helpWrapper;
    /**
     * The me and oppo fields come as two matching sets of four ids (Avatar, Nickname, No, Yes); a
     * new id for one set usually needs its partner in the other.
     */
    public static final int meAvatar = com.fenbeza.smartbackgammon.R.id.meAvatar;
    public static final int meNickname = com.fenbeza.smartbackgammon.R.id.meNickname;
    public static final int meNo = com.fenbeza.smartbackgammon.R.id.meNo;
    public static final int meYes = com.fenbeza.smartbackgammon.R.id.meYes;
    public static final int menuButton = com.fenbeza.smartbackgammon.R.id.menuButton;
    public static final int noButton = com.fenbeza.smartbackgammon.R.id.noButton;
    public static final int noRematchClose = com.fenbeza.smartbackgammon.R.id.noRematchClose;
    public static final int noRematchRoot = com.fenbeza.smartbackgammon.R.id.noRematchRoot;
    public static final int noRematchText = com.fenbeza.smartbackgammon.R.id.noRematchText;
    public static final int oppoAvatar = com.fenbeza.smartbackgammon.R.id.oppoAvatar;
    public static final int oppoNickname = com.fenbeza.smartbackgammon.R.id.oppoNickname;
    public static final int oppoNo = com.fenbeza.smartbackgammon.R.id.oppoNo;
    public static final int oppoYes = com.fenbeza.smartbackgammon.R.id.oppoYes;
    public static final int statesRoot = com.fenbeza.smartbackgammon.R.id.statesRoot;
    public static final int textGroupId = com.fenbeza.smartbackgammon.R.id.textGroupId;
    public static final int textGroupInfo = com.fenbeza.smartbackgammon.R.id.textGroupInfo;
    public static final int timer = com.fenbeza.smartbackgammon.R.id.timer;
    public static final int yesButton = com.fenbeza.smartbackgammon.R.id.yesButton;
}
