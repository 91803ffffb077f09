/*
 * Sealed mode base that only GameMode2 and MatchGameMode may extend; it forwards id, category and
 * game type to GameMode unchanged.
 */
package app.zalnovio;

import kotlin.jvm.internal.DefaultConstructorMarker;
import player.GameCategory;

public abstract sealed class TimedMode extends GameMode permits GameMode2, MatchGameMode {
    public TimedMode(long id, GameCategory gameCategory, GameType gameType, DefaultConstructorMarker defaultConstructorMarker) {
        this(id, gameCategory, gameType);
    }

    private TimedMode(long id, GameCategory gameCategory, GameType gameType) {
        super(id, gameCategory, gameType, null);
    }

    /** The game played at the table. */
    public final GameType getVariant() {
        // Just another name for getGameType.
        return getGameType();
    }
}
