package app.bridge;

/**
 * A non-final static, so it is not a compile-time constant.
 */
public abstract class ThemeIds {
    public static int theme_a = 0x7f130200;
}
