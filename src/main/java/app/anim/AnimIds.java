package app.anim;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class AnimIds {
    public static final int dialogEnter = com.fenbeza.smartbackgammon.R.anim.dialog_enter;
    public static final int dialogExit = com.fenbeza.smartbackgammon.R.anim.dialog_exit;
}
