/*
 * Runs actions on the Android main thread through one Handler bound to the main looper, either at
 * once or after a delay. Once onReset has run, work passed to post, postLater and postDelayed is
 * dropped without error, because onReset empties the queue and sets a stop flag that nothing
 * clears. schedule records each delayed action in a map keyed by the action, so cancel(Function0)
 * can find and remove the runnable that wraps it. cancel(Runnable) instead removes a runnable the
 * caller already holds.
 */
package app.core2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MainThreadDispatcher implements GuestModule {
    /**
     * Built on Looper.getMainLooper, so every action runs on the main thread whichever thread
     * posted it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only by onReset; once true, the post methods return without queuing anything.
     */
    private boolean stopped;
    /**
     * The delayed tasks of schedule, by their action, so cancel finds a task by an equal action
     * (Kotlin function references are equal when receiver, name and signature match).
     */
    private final java.util.HashMap<Function0, Runnable> scheduled = new java.util.HashMap<>();

    /**
     * Scheduling an equal action again replaces its map entry, so cancel then removes only the
     * newest task while the older one still runs.
     */
    public final void schedule(long delayMs, final Function0 action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // The one-element array lets the lambda read the runnable that postDelayedAction returns,
        // which exists only after the lambda is built.
        final Runnable[] task = new Runnable[1];
        // Holding the lock across posting and put makes a task that fires early on the main thread
        // wait until its own entry is stored before it checks the map.
        synchronized (this.scheduled) {
            task[0] = postDelayedAction(delayMs, () -> {
                synchronized (this.scheduled) {
                    // Removes the entry only if it still points at this task; if the action was
                    // rescheduled in between, the newer entry stays so cancel can still reach it.
                    if (this.scheduled.get(action) == task[0]) {
                        this.scheduled.remove(action);
                    }
                }
                return action.invoke();
            });
            this.scheduled.put(action, task[0]);
        }
    }

    public final void cancel(Function0 action) {
        Intrinsics.checkNotNullParameter(action, "action");
        Runnable runnable;
        synchronized (this.scheduled) {
            // An action that was never scheduled, or has already run, gives null, and nothing is
            // cancelled.
            runnable = this.scheduled.remove(action);
        }
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }
    }

    public final void cancel(final Runnable action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // Works even after onReset, since removing callbacks does not check the stop flag.
        handler.removeCallbacks(action);
    }

    public final void post(final Function0 action) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (!stopped) {
            handler.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    action.invoke();
                }
            });
        }
    }

    public final void postLater(final Function0 action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // Queues at the end of the main queue exactly as post does, with no added delay.
        if (!stopped) {
            handler.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    action.invoke();
                }
            });
        }
    }

    @Override
    public void onReset() {
        // A null token removes every callback and message of this handler, delayed ones included,
        // before the flag blocks new posts.
        handler.removeCallbacksAndMessages(null);
        this.stopped = true;
    }

    public final void post(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        if (!this.stopped) {
            this.handler.post(runnable);
        }
    }

    /**
     * The wrapper is built and returned even when the stop flag keeps it from being posted.
     */
    public final Runnable postDelayedAction(long delayMs, final Function0 action) {
        Intrinsics.checkNotNullParameter(action, "action");
        Runnable runnable = new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                action.invoke();
            }
        };
        postDelayed(runnable, delayMs);
        return runnable;
    }

    public final void postDelayed(Runnable action, long delayMs) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (!this.stopped) {
            this.handler.postDelayed(action, delayMs);
        }
    }

    @Override
    public void initialize(Context context, List services) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(services, "services");
    }

    @Override
    public String[] getServiceNames() {
        return GuestModule.DefaultImpls.noServices(this);
    }

}
