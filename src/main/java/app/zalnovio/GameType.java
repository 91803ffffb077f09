package app.zalnovio;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The two board games on the shared board. The wire sends the ordinal.
 */
public enum GameType {
    ZALNOVIO,
    NARDE;

    private static final EnumEntries<GameType> entries = EnumEntriesKt.enumEntries(values());
}
