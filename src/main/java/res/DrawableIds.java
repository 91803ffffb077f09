package res;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class DrawableIds {
    public static final int dieShadow = com.fenbeza.smartbackgammon.R.drawable.die_shadow;
}
