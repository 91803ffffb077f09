package resources;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class Dimens {
    public static final int tileArrowEdgeWidth = com.fenbeza.smartbackgammon.R.dimen.tileArrowEdgeWidth;
    public static final int tileArrowInset = com.fenbeza.smartbackgammon.R.dimen.tileArrowInset;
    public static final int tileArrowTipDepth = com.fenbeza.smartbackgammon.R.dimen.tileArrowTipDepth;
    public static final int tileCornerRadius = com.fenbeza.smartbackgammon.R.dimen.tileCornerRadius;
}
