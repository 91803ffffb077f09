package app.zalnovio;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A game's id with its full state, as a ChoicePacket brings it. Games are built from it.
 */
public final class ViewElement extends TimedState {
    private final GameStateBase state;

    public ViewElement(long gameId, GameStateBase state) {
        super(gameId, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(state, "state");
        this.state = state;
    }

    public final GameStateBase getState() {
        return this.state;
    }

    public final GameStateBase getGameState() {
        return this.state;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
