/*
 * Wraps a no-argument action as a Runnable that schedules and unschedules itself on the given
 * main-thread dispatcher. run only invokes the action, while postDelayed and cancel both pass this
 * same instance, so cancel affects only posts made through this object.
 */
package app.core;

import app.core2.MainThreadDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {
    private final Function0<Unit> action;
    private final MainThreadDispatcher uiThread;

    public ActionRunnable(MainThreadDispatcher uiThread, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(uiThread, "uiThread");
        Intrinsics.checkNotNullParameter(action, "action");
        this.uiThread = uiThread;
        this.action = action;
    }

    @Override
    public void run() {
        this.action.invoke();
    }

    public final void cancel() {
        this.uiThread.cancel(this);
    }

    public final void postDelayed(long delayMillis) {
        this.uiThread.postDelayed(this, delayMillis);
    }
}
