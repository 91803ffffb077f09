package dialog;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class DimenIds {
    public static final int dividerHeight = com.fenbeza.smartbackgammon.R.dimen.dividerHeight;
    public static final int horizontalInset = com.fenbeza.smartbackgammon.R.dimen.horizontalInset;
    public static final int verticalInset = com.fenbeza.smartbackgammon.R.dimen.verticalInset;
}
