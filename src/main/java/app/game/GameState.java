package app.game;

import P4.EnumEntries;
import P4.EnumEntriesKt;

/**
 * Order matters. Game.setStatus rejects changes once the status is at or past DISPOSED, so
 * DISPOSED must stay last.
 */
public enum GameState {
    DEFAULT,
    LEAVING,
    DISCONNECTED,
    DISPOSED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.a(values());
}
