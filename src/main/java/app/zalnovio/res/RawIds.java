package app.zalnovio.res;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class RawIds {
    public static final int button_click = com.fenbeza.smartbackgammon.R.raw.button_click;
    public static final int checker_move = com.fenbeza.smartbackgammon.R.raw.checker_move;
    public static final int dice_roll = com.fenbeza.smartbackgammon.R.raw.dice_roll;
    public static final int no_moves = com.fenbeza.smartbackgammon.R.raw.no_moves;
}
