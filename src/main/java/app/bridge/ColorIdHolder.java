package app.bridge;

/**
 * color_a here holds 0x7f110006, while ColorIds.color_a holds 0x7f06005f. Code must name the class
 * explicitly.
 */
public abstract class ColorIdHolder {
    public static int color_a = 0x7f110006;
    // The raw game server config (res/raw/config), read by app.game3.ServiceFactory.
    public static int config = com.fenbeza.smartbackgammon.R.raw.config;
}
