package common;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class ArrayIds {
    public static final int boardAvatarsLarge = com.fenbeza.smartbackgammon.R.array.boardAvatarsLarge;
    public static final int boardAvatarsSmall = com.fenbeza.smartbackgammon.R.array.boardAvatarsSmall;
}
