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
    private boolean doubleOffered;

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
     * The game sidebar's status line. The wire state carries no status text, so it shows the name.
     */
    public final String getStatusText() {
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

    public final void setPoints(int i) {
        this.points = i;
    }

    /**
     * Pending double offer of this side; the handlers clear it when a double is answered or the
     * round ends.
     */
    public final void setDoubleOffered(boolean z) {
        this.doubleOffered = z;
    }

    public final boolean isDoubleOffered() {
        return this.doubleOffered;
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
