package app.zalnovio;

import kotlin.jvm.internal.Intrinsics;

/**
 * One checker going from one location to another. "Home" here is the borne-off tray on the
 * from side and the bar on the to side, as the move appliers read them.
 */
public final class Step {
    private final CheckerLocation from;
    private final CheckerLocation to;

    public Step(CheckerLocation from, CheckerLocation to) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        this.from = from;
        this.to = to;
    }

    public final CheckerLocation getFrom() {
        return this.from;
    }

    public final CheckerLocation getTo() {
        return this.to;
    }

    public final boolean isToBearOff() {
        return this.to.getState() == CheckerLocation.CheckerState.DONE;
    }

    public final boolean isFromHome() {
        return this.from.getState() == CheckerLocation.CheckerState.DONE;
    }

    public final boolean isFromBar() {
        return this.from.getState() == CheckerLocation.CheckerState.KICKED;
    }

    public final boolean isToHome() {
        return this.to.getState() == CheckerLocation.CheckerState.KICKED;
    }

    public String toString() {
        return "Step(from=" + this.from + ", to=" + this.to + ')';
    }
}
