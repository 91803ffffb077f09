package app.zalnovio;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The two board games on the shared board. The wire sends the ordinal.
 */
public enum GameType {
    ZALNOVIO("Backgammon"),
    NARDE("Nardy");

    private final String title;

    GameType(String title) {
        this.title = title;
    }

    /** The game's name, as the lobby's tabs give it. */
    public final String getTitle() {
        return this.title;
    }

    private static final EnumEntries<GameType> entries = EnumEntriesKt.enumEntries(values());
}
