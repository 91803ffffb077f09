package resources;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class ViewIds {
    public static final int authRoot = com.fenbeza.smartbackgammon.R.id.authRoot;
}
