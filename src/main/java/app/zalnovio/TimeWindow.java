/*
 * Immutable start, end and duration triple with one shared empty preset, reachable through both
 * the static getEmpty and Companion.getEmpty, which return the same object.
 */
package app.zalnovio;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TimeWindow {
    private final long startTime;
    private final long endTime;
    private final long duration;

    public static final Companion Companion = new Companion(null);
    /**
     * The preset has start -1 with end and duration 0; the three values are never checked against
     * each other, so end minus start need not equal duration.
     */
    private static final TimeWindow EMPTY = new TimeWindow(-1, 0, 0);

    public static final TimeWindow getEmpty() {
        return EMPTY;
    }

    public TimeWindow(long startTime, long endTime, long duration) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public String toString() {
        return super.toString();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final TimeWindow getEmpty() {
            return TimeWindow.EMPTY;
        }
    }
}
