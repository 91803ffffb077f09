/*
 * Lifecycle states of a Game. Their order matters, because Game.setStatus rejects any change once
 * the status compares at or past DISPOSED.
 */
package app.game;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


public enum GameState {
    DEFAULT,
    LEAVING,
    DISCONNECTED,
    DISPOSED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
