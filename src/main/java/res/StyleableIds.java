/*
 * Holds the attribute arrays of four styleables, DiceArea, HintWithTriangleCardView, checkerStack
 * and tabSwitcher, with the indices read from each.
 */
package res;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class StyleableIds {
    public static final int[] DiceArea = com.fenbeza.smartbackgammon.R.styleable.DiceArea;
    public static final int DiceArea_mirrored = com.fenbeza.smartbackgammon.R.styleable.DiceArea_mirrored;
    public static final int[] HintWithTriangleCardView = com.fenbeza.smartbackgammon.R.styleable.HintWithTriangleCardView;
    /**
     * Both HintWithTriangleCardView indices belong to that one array, so a single TypedArray
     * obtained from it serves for both triangleCenterShift and triangleGravity.
     */
    public static final int HintWithTriangleCardView_triangleCenterShift = com.fenbeza.smartbackgammon.R.styleable.HintWithTriangleCardView_triangleCenterShift;
    public static final int HintWithTriangleCardView_triangleGravity = com.fenbeza.smartbackgammon.R.styleable.HintWithTriangleCardView_triangleGravity;
    public static final int[] checkerStack = com.fenbeza.smartbackgammon.R.styleable.checkerStack;
    public static final int checkerStackContentGravity = com.fenbeza.smartbackgammon.R.styleable.checkerStack_checkerStackContentGravity;
    public static final int[] tabSwitcher = com.fenbeza.smartbackgammon.R.styleable.tabSwitcher;
    /**
     * tabSwitcherIcons and tabSwitcherText index the tabSwitcher array; neither is the layout of
     * the same name in LayoutIds.
     */
    public static final int tabSwitcherIcons = com.fenbeza.smartbackgammon.R.styleable.tabSwitcher_tabSwitcherIcons;
    public static final int tabSwitcherText = com.fenbeza.smartbackgammon.R.styleable.tabSwitcher_tabSwitcherText;
}
