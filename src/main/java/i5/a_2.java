package i5;

/**
 * Overflow policies read by g_2.a; g_2.b falls back to SUSPEND when mask bit 2 is set.
 */
public enum a_2 {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST;

    private static final P4.a_2 i = P4.b_2.a(values());
}
