/*
 * Base for scheduled actions, holding an immutable start time, action string and end time.
 * Subclasses reach the private constructor through the public one, whose trailing marker argument
 * is ignored and passed as null.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TimedAction {
    private final String action;
    private final long endMillis;
    private final long startMillis;

    private TimedAction(long startMillis, String action, long endMillis) {
        this.startMillis = startMillis;
        this.action = action;
        this.endMillis = endMillis;
    }

    public TimedAction(long startMillis, String action, long endMillis, DefaultConstructorMarker marker) {
        this(startMillis, action, endMillis);
    }

    public final long getStartMillis() {
        return this.startMillis;
    }

    public final String getAction() {
        return this.action;
    }

    public final long getEndMillis() {
        return this.endMillis;
    }
}
