package app.res;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class AnimIds {
    public static final int enter = com.fenbeza.smartbackgammon.R.anim.enter;
}
