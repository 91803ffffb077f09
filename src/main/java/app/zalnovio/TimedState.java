package app.zalnovio;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What a ChoicePacket carries for one game id: a ViewElement with the game state, or an
 * ErrorState with a text.
 */
public abstract class TimedState {
    private final long gameId;

    public TimedState(long gameId, DefaultConstructorMarker marker) {
        this(gameId);
    }

    private TimedState(long gameId) {
        this.gameId = gameId;
    }

    public final long getGameId() {
        return this.gameId;
    }

    public String toString() {
        return super.toString();
    }
}
