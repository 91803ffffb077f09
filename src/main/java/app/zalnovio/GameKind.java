/*
 * Lists the three kinds of game: cash game, match and tournament.
 */
package app.zalnovio;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GameKind {
    CASH_GAME,
    MATCH,
    TOURNAMENT;

    private static final EnumEntries<GameKind> entries = EnumEntriesKt.enumEntries(values());
}
