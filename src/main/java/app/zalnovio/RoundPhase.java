/*
 * Round phases in declaration order, with Kotlin's EnumEntries list built once from values().
 */
package app.zalnovio;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RoundPhase {
    PREROUND,
    FIRST_TURN_ROLL,
    PLAYING,
    END_ROUND,
    REMATCH;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
