/*
 * An immutable record of one player's name, tier, points, active and ready flags, lives and
 * colour, all set once in the constructor. PlayerStateReader fills it from wire fields plus the
 * colour supplied by the caller.
 */
package app.zalnovio;

import kotlin.jvm.internal.Intrinsics;
import player.PlayerTier;

/**
 * One side's player as the game state sends it.
 */
public final class PlayerState {
    private final String name;
    /**
     * Holds the PlayerTier that PlayerStateReader reads second, right after the name.
     */
    private final PlayerTier timer;
    private final int points;
    private final boolean active;
    private final int lives;
    private final boolean ready;
    private final boolean white;

    public PlayerState(String name, PlayerTier timer, int points, boolean active, int lives, boolean ready, boolean white) {
        // A null name or tier throws before any field is assigned.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(timer, "timer");
        this.name = name;
        this.timer = timer;
        this.points = points;
        this.active = active;
        this.lives = lives;
        this.ready = ready;
        this.white = white;
    }

    public final String getName() {
        return this.name;
    }

    public final PlayerTier getTimer() {
        return this.timer;
    }

    public final int getPoints() {
        return this.points;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final int getLives() {
        return this.lives;
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final boolean isWhite() {
        return this.white;
    }

    /**
     * Falls back to Object's toString, so it shows no field values.
     */
    public String toString() {
        return super.toString();
    }
}
