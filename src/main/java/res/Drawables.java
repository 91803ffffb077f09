/*
 * Holds drawable ids for a disconnected indicator and nine tiles under the tile prefix.
 */
package res;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class Drawables {
    public static final int disconnected = com.fenbeza.smartbackgammon.R.drawable.disconnected;
    public static final int tileBlock = com.fenbeza.smartbackgammon.R.drawable.tile_block;
    public static final int tileEye = com.fenbeza.smartbackgammon.R.drawable.tile_eye;
    public static final int tileEyeCheck = com.fenbeza.smartbackgammon.R.drawable.tile_eye_check;
    public static final int tileLoading = com.fenbeza.smartbackgammon.R.drawable.tile_loading;
    public static final int tilePlay = com.fenbeza.smartbackgammon.R.drawable.tile_play;
    public static final int tilePlus = com.fenbeza.smartbackgammon.R.drawable.tile_plus;
    public static final int tileTime = com.fenbeza.smartbackgammon.R.drawable.tile_time;
    /**
     * tileToPlay and tileToPlus read resources of their own, apart from tilePlay and tilePlus
     * above, so each pair holds two different ids.
     */
    public static final int tileToPlay = com.fenbeza.smartbackgammon.R.drawable.tile_to_play;
    public static final int tileToPlus = com.fenbeza.smartbackgammon.R.drawable.tile_to_plus;
}
