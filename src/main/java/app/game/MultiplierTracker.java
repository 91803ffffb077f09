/*
 * Computes a round multiplier from a start timestamp shifted by a fixed offset, passed through a
 * growth curve that begins as the identity curve. start and restart arm the tracker for a new
 * start and clear any stop, stop freezes it, and getMultiplier reads it. A value of -1 marks each
 * timestamp field as unset.
 */
package app.game;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;



public final class MultiplierTracker {
    private Function1 growthCurve;
    private long multiplierStart;
    private long startTime;
    private final long startOffset;
    private long stoppedAt;

    public MultiplierTracker(long defaultDelay) {
        this.startOffset = defaultDelay;
        this.growthCurve = IdentityCurve.INSTANCE;
        this.startTime = -1L;
        this.multiplierStart = -1L;
        this.stoppedAt = -1L;
    }

    /**
     * Unlike restart, this also records the local wall-clock time in startTime.
     */
    public final void start(long timestamp) {
        this.stoppedAt = -1L;
        this.startTime = System.currentTimeMillis();
        this.multiplierStart = timestamp + this.startOffset;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    // Current multiplier in hundredths, 0 before the start or once stopped.
    public final long getMultiplier(long timestamp) {
        // A multiplierStart at or below zero counts as unset, so a start timestamp plus offset
        // that sums to zero or less also yields 0.
        if (this.multiplierStart <= 0 || this.stoppedAt > 0) {
            return 0L;
        }
        long elapsed = timestamp - this.multiplierStart;
        if (elapsed < 0) {
            return 0L;
        }
        // Converts elapsed milliseconds to seconds for the curve. With the exponential curve,
        // 10000 ms elapsed gives 2^1 = 2.0, which is floored to 200.
        return (long) Math.floor(((Number) this.growthCurve.invoke(elapsed / 1000.0)).doubleValue() * 100);
    }

    public final long getMultiplierStart() {
        return this.multiplierStart;
    }

    public final long getStoppedAt() {
        return this.stoppedAt;
    }

    public final void useExponentialCurve(Game game) {
        Intrinsics.checkNotNullParameter(game, "game");
        // The game argument is only null-checked, and the base is fixed at 2.0.
        this.growthCurve = new ExponentialCurve(2.0);
    }

    public final void restart(long timestamp) {
        this.stoppedAt = -1L;
        this.startTime = -1L;
        this.multiplierStart = timestamp + this.startOffset;
    }

    public final void stop() {
        this.startTime = -1L;
        this.stoppedAt = System.currentTimeMillis();
    }
}
