package bridge;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class ViewIds {
    public static final int fragmentContainer = com.fenbeza.smartbackgammon.R.id.fragmentContainer;
}
