package app.zalnovio;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Where one checker is, counted from its owner's side: point 1..24 on the board (24 is the far
 * end, 1 the last point before bearing off), 25 on the bar (kicked) and 0 borne off (done).
 * White's point p is board index p - 1, black's is 24 - p, which matches the pip counts in
 * StackGame. getIndex gives the 1-based board position the views key their stacks by.
 */
public final class CheckerLocation {
    public static final int KICKED_POINT = 25;
    public static final int DONE_POINT = 0;
    public static final Companion Companion = new Companion(null);

    private final CheckerState state;
    private final boolean white;
    private final int point;

    public enum CheckerState {
        KICKED,
        IN_GAME,
        DONE
    }

    public CheckerLocation(CheckerState state, boolean white, int point) {
        this.state = state;
        this.white = white;
        this.point = point;
    }

    public final CheckerState getState() {
        return this.state;
    }

    public final boolean isWhite() {
        return this.white;
    }

    public final int getPoint() {
        return this.point;
    }

    /**
     * The board array index of an IN_GAME location.
     */
    public final int getPointIndex() {
        return this.white ? this.point - 1 : 24 - this.point;
    }

    /**
     * The 1-based board position; bar and borne-off locations keep their points 25 and 0.
     */
    public final int getIndex() {
        return this.state == CheckerState.IN_GAME ? getPointIndex() + 1 : this.point;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheckerLocation)) {
            return false;
        }
        CheckerLocation location = (CheckerLocation) other;
        return this.state == location.state && this.white == location.white && this.point == location.point;
    }

    public int hashCode() {
        return (this.state.hashCode() * 31 + (this.white ? 1 : 0)) * 31 + this.point;
    }

    public String toString() {
        return "CheckerLocation(state=" + this.state + ", white=" + this.white + ", point=" + this.point + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A path point of the given side: 25 is the bar, 0 borne off, anything else a board point.
         */
        public final CheckerLocation fromPoint(int point, boolean white) {
            if (point == KICKED_POINT) {
                return kickedFor(white);
            }
            if (point == DONE_POINT) {
                return doneFor(white);
            }
            return new CheckerLocation(CheckerState.IN_GAME, white, point);
        }

        /**
         * The inverse of getIndex: a 1-based board position (or 25/0) seen by the given side.
         */
        public final CheckerLocation of(int index, boolean white) {
            if (index == KICKED_POINT || index == DONE_POINT) {
                return fromPoint(index, white);
            }
            return new CheckerLocation(CheckerState.IN_GAME, white, white ? index : 25 - index);
        }

        /**
         * Where a hit checker of the given side starts again from: the bar.
         */
        public final CheckerLocation getStart(boolean white) {
            return kickedFor(white);
        }

        public final CheckerLocation kickedFor(boolean white) {
            return new CheckerLocation(CheckerState.KICKED, white, KICKED_POINT);
        }

        public final CheckerLocation doneFor(boolean white) {
            return new CheckerLocation(CheckerState.DONE, white, DONE_POINT);
        }
    }
}
