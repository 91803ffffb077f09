package app.bridge;

/**
 * A non-final static, so it is not a compile-time constant.
 */
public abstract class ThemeIds {
    public static int theme_a = 0x7f130200;

    // Names the callers use, read from the generated R.
    public static final int datePickerTheme = com.fenbeza.smartbackgammon.R.style.datePickerTheme;
}
