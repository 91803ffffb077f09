/*
 * Policies for a full channel buffer: suspend the sender, drop the oldest element or drop the
 * newest one.
 */
package i5;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum a_2 {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST;

    private static final EnumEntries i = EnumEntriesKt.enumEntries(values());
}
