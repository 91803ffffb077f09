/*
 * Holds color resource ids for tile themes; they must be resolved to ARGB values through Resources
 * or ContextCompat.getColor and cannot be used as colors directly.
 */
package theme;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class ColorRes {
    /**
     * Each of the four themes, blue, brown, green and yellow, has an Arrow, a Bottom and a Top
     * color. Only blue adds tileBlueWhiteArrow, so the other three have no WhiteArrow counterpart.
     */
    public static final int tileBlueArrow = com.fenbeza.smartbackgammon.R.color.tileBlueArrow;
    public static final int tileBlueBottom = com.fenbeza.smartbackgammon.R.color.tileBlueBottom;
    public static final int tileBlueTop = com.fenbeza.smartbackgammon.R.color.tileBlueTop;
    public static final int tileBlueWhiteArrow = com.fenbeza.smartbackgammon.R.color.tileBlueWhiteArrow;
    public static final int tileBrownArrow = com.fenbeza.smartbackgammon.R.color.tileBrownArrow;
    public static final int tileBrownBottom = com.fenbeza.smartbackgammon.R.color.tileBrownBottom;
    public static final int tileBrownTop = com.fenbeza.smartbackgammon.R.color.tileBrownTop;
    public static final int tileGreenArrow = com.fenbeza.smartbackgammon.R.color.tileGreenArrow;
    public static final int tileGreenBottom = com.fenbeza.smartbackgammon.R.color.tileGreenBottom;
    public static final int tileGreenTop = com.fenbeza.smartbackgammon.R.color.tileGreenTop;
    /**
     * ColorRes is also the name of a class in package t2, so code importing both must qualify one
     * of them by its package.
     */
    public static final int tileYellowArrow = com.fenbeza.smartbackgammon.R.color.tileYellowArrow;
    public static final int tileYellowBottom = com.fenbeza.smartbackgammon.R.color.tileYellowBottom;
    public static final int tileYellowTop = com.fenbeza.smartbackgammon.R.color.tileYellowTop;
}
