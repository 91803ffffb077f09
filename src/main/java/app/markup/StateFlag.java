/*
 * Exposes one static boolean through the INSTANCE singleton; isEnabled reads it, and it starts as
 * false.
 */
package app.markup;

/**
 * Process-wide flag.
 */
public final class StateFlag {
    private static boolean enabled;

    public static final StateFlag INSTANCE;

    public final boolean isEnabled() {
        return enabled;
    }

    private StateFlag() {
    }

    static {
        INSTANCE = new StateFlag();
    }
}
