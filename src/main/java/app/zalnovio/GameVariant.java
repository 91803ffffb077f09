/*
 * Three possible result kinds attached to an ended round; entries lists them in declaration order.
 */
package app.zalnovio;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GameVariant {
    NORMAL,
    GAMMON,
    ZALNOVIO;

    private static final EnumEntries<GameVariant> entries = EnumEntriesKt.enumEntries(values());
}
