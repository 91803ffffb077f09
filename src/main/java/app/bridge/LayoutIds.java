package app.bridge;

/**
 * The fields are non-final statics and are read at runtime, so they cannot be used as switch case
 * labels.
 */
public abstract class LayoutIds {
    public static int layout_a = 0x7f030001;
    public static int layout_b = 0x7f030002;
    public static int layout_c = 0x7f030003;
}
