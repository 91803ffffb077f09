/*
 * Three-state reply read off the wire: EMPTY when no answer was sent, otherwise YES or NO.
 */
package app.zalnovio;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Answer {
    EMPTY,
    YES,
    NO;

    private static final EnumEntries<Answer> entries = EnumEntriesKt.enumEntries(values());
}
