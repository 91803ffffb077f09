/*
 * A Runnable that, once started, reposts itself on the main-thread dispatcher after the current
 * delay and on each run calls every action held in its queue through CallAction. cancel stops the
 * reposting and can also empty the queue.
 */
package app.timing;

import app.core2.MainThreadDispatcher;
import app.ui.state.LifecycleObserverSet;

import kotlin.jvm.internal.Intrinsics;

public final class RepeatingTask implements Runnable {
    private long delay;
    private final LifecycleObserverSet queue;
    private boolean running;
    private final MainThreadDispatcher uiThread;

    public RepeatingTask(MainThreadDispatcher mainThreadDispatcher) {
        Intrinsics.checkNotNullParameter(mainThreadDispatcher, "uiThread");

        this.uiThread = mainThreadDispatcher;
        this.queue = new LifecycleObserverSet(null, 1, null);
        // Default delay of 20 until runWithDelay sets another.
        this.delay = 20L;
    }

    public final LifecycleObserverSet getQueue() {
        return this.queue;
    }

    public final void runWithDelay(long delay) {
        this.delay = delay;
        // Runs at once, then keeps repeating with the new delay.
        run();
    }

    public final void cancel(boolean clear) {
        this.running = false;
        // With clear false the actions stay queued, so a later run calls them again.
        if (clear) this.queue.clearAll();
        this.uiThread.cancel(this);
    }

    @Override
    public void run() {
        this.running = true;
        // The next run is posted before the actions run, so an action that calls cancel removes a
        // run that is already posted.
        this.uiThread.postDelayed(this, delay);
        this.queue.forEachObserver(CallAction.INSTANCE);
    }
}
