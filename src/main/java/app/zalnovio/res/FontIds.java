package app.zalnovio.res;

/**
 * Resource ids by the names the callers use; each reads the generated R. The faces in res/font are
 * DejaVu Sans (fonts-dejavu-core); the weights it lacks are font families that name the nearest face.
 */
public final class FontIds {
    public static final int regular = com.fenbeza.smartbackgammon.R.font.regular;
    public static final int bold = com.fenbeza.smartbackgammon.R.font.bold;
    public static final int italic = com.fenbeza.smartbackgammon.R.font.italic;
    public static final int bold_italic = com.fenbeza.smartbackgammon.R.font.bold_italic;
    public static final int thin = com.fenbeza.smartbackgammon.R.font.thin;
    public static final int thin_italic = com.fenbeza.smartbackgammon.R.font.thin_italic;
    public static final int light = com.fenbeza.smartbackgammon.R.font.light;
    public static final int light_italic = com.fenbeza.smartbackgammon.R.font.light_italic;
    public static final int medium = com.fenbeza.smartbackgammon.R.font.medium;
    public static final int medium_italic = com.fenbeza.smartbackgammon.R.font.medium_italic;
    public static final int semibold = com.fenbeza.smartbackgammon.R.font.semibold;
    public static final int black = com.fenbeza.smartbackgammon.R.font.black;
    public static final int black_italic = com.fenbeza.smartbackgammon.R.font.black_italic;
}
