package app.game2;

import kotlin.jvm.internal.Intrinsics;
import player.PlayerTier;

/**
 * Player data read once from the zalnovio PlayerState at construction. Later changes to the
 * source are not picked up.
 */
public final class PlayerState {
    private int points;
    private int lives;
    private PlayerTier timer;
    private final String name;
    private boolean ready;
    private final boolean active;
    private boolean activeNow;

    public PlayerState(app.zalnovio.PlayerState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.name = state.getName();
        this.timer = state.getTimer();
        this.points = state.getPoints();
        this.active = state.isActive();
        this.lives = state.getLives();
        this.activeNow = state.isReady();
    }

    public final int getPoints() {
        return this.points;
    }

    public final int getScore() {
        return this.points;
    }

    public final int getLives() {
        return this.lives;
    }

    public final PlayerTier getTimer() {
        return this.timer;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * ready starts false. Only setReady changes it, and Game calls that only during a playing
     * phase.
     */
    public final boolean isReady() {
        return this.ready;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setReady(boolean z) {
        this.ready = z;
    }

    public final void setActive(boolean z) {
        this.activeNow = z;
    }

    /**
     * lives can be set to any value. No range is enforced here.
     */
    public final void setLives(int i) {
        this.lives = i;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
