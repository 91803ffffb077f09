/*
 * A timed mode that adds a target point count and a bet to the shared mode fields; getBuyIn
 * returns the same bet as getBet.
 */
package app.zalnovio;

import kotlin.jvm.internal.DefaultConstructorMarker;
import player.GameCategory;

/**
 * A match to a number of points for a bet (buy-in).
 */
public final class MatchGameMode extends TimedMode {
    private final int points;
    private final long bet;

    public MatchGameMode(long id, int points, long bet, GameCategory category, GameType gameType) {
        // The marker is null because GameMode's marker overload ignores it.
        super(id, category, gameType, (DefaultConstructorMarker) null);
        this.points = points;
        this.bet = bet;
    }

    public final int getPoints() {
        return this.points;
    }

    public final long getBet() {
        return this.bet;
    }

    public final long getBuyIn() {
        return this.bet;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
