/*
 * Base lifecycle for one transition: start() sets the started flag and calls onStart, and
 * complete() clears it, runs onComplete, then passes the transition to the done callback. cancel()
 * sets ended, after which complete() returns without either hook.
 */
package transition;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class Transition {
    private final Function1 onDoneCallback;

    private boolean started;
    private boolean ended;

    public Transition(Function1 onDoneCallback) {
        Intrinsics.checkNotNullParameter(onDoneCallback, "onDoneCallback");
        this.onDoneCallback = onDoneCallback;
    }

    public final void cancel() {
        ended = true;
        onCancel();
    }

    protected final void complete() {
        // Completing before start or a second time throws, because completion resets started;
        // ended is never reset, so a cancelled transition stays silent.
        if (!started) {
            throw new IllegalStateException("Check failed.");
        }

        if (ended) return;

        started = false;

        onComplete();
        onDoneCallback.invoke(this);
    }

    public final boolean isEnded() {
        return ended;
    }

    public final boolean isStarted() {
        return started;
    }

    public void onCancel() {
        // intentionally empty
    }

    public void onComplete() {
        // intentionally empty
    }

    public abstract void onStart();

    public final void start() {
        if (started) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        started = true;

        onStart();
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
