package app.zalnovio;

import kotlin.jvm.internal.Intrinsics;

/**
 * The lobby session timer that a DetailPacket (-124) brings: the session id, then either a running
 * timer with its duration in seconds, or a message telling why the session failed and whether
 * that failure is fatal.
 */
public final class TimerInfo {
    private final long sessionId;
    private final boolean running;
    private final int duration;
    private final String message;
    private final boolean fatal;

    public TimerInfo(long sessionId, boolean running, int duration, String message, boolean fatal) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.sessionId = sessionId;
        this.running = running;
        this.duration = duration;
        this.message = message;
        this.fatal = fatal;
    }

    public final long getSessionId() {
        return this.sessionId;
    }

    public final boolean isRunning() {
        return this.running;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean isFatal() {
        return this.fatal;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
