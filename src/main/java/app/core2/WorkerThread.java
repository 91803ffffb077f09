/*
 * Runs posted actions and repeating loops, in order, on a background HandlerThread's own looper.
 * initialize starts the thread, and the handler exists only after onLooperPrepared has run there,
 * so post and scheduleRepeating throw if called before that. Loops are LoopTask runnables that
 * repost themselves each interval and are listed in a pending list guarded by the thread object's
 * monitor. cancelLoop finds loops by an equal action, flags them and removes their queued runs.
 * onReset quits the looper.
 */
package app.core2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WorkerThread extends HandlerThread implements GuestModule {
    private Handler handler;
    /**
     * Guarded by synchronized(this); other methods iterate only over copies made under the lock.
     */
    private final List pending;

    public WorkerThread() {
        super("acme-wt");
        this.pending = new ArrayList();
    }

    public final class LoopTask implements Runnable {
        private final Function0 action;
        /**
         * Volatile because cancelLoop sets it on the caller's thread while run reads it on the
         * worker thread.
         */
        private volatile boolean cancelled;
        private final long interval;
        private final boolean repeat;

        public LoopTask(Function0 loopAction, long interval, boolean repeat) {
            Intrinsics.checkNotNullParameter(loopAction, "loopAction");
            this.action = loopAction;
            this.interval = interval;
            this.repeat = repeat;
        }

        public final Function0 getAction() {
            return this.action;
        }

        public final void setCancelled(boolean z) {
            this.cancelled = z;
        }

        @Override
        public void run() {
            // Checked both before and after the action, so a cancel made during the action still
            // stops the repost.
            if (this.cancelled) {
                return;
            }
            action.invoke();
            if (this.cancelled) {
                return;
            }
            if (this.repeat) {
                Handler handler = WorkerThread.getHandler(WorkerThread.this);
                if (handler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("handler");
                    handler = null;
                }
                // The next run is timed from the end of this one, so the period is the interval
                // plus the action's running time.
                handler.postDelayed(this, this.interval);
                return;
            }
            // Only one-shot tasks remove themselves; repeating tasks stay listed until cancelLoop
            // removes them.
            synchronized(WorkerThread.this) {
                WorkerThread.getPending(WorkerThread.this).remove(this);
            }
        }

        public LoopTask(Function0 loopAction, long interval, boolean repeat, int mask, DefaultConstructorMarker marker) {
            // Mask bit 4 selects repeat=true and ignores the flag passed in.
            this(loopAction, interval, (mask & 4) != 0 ? true : repeat);
        }
    }

    public static final Handler getHandler(WorkerThread $this) {
        return $this.handler;
    }

    public static final List getPending(WorkerThread $this) {
        return $this.pending;
    }

    public final void scheduleRepeating(long intervalMs, Function0 loopAction) {
        Intrinsics.checkNotNullParameter(loopAction, "loopAction");
        // Mask 4 makes the loop repeat despite the false argument. The first run comes after
        // intervalMs; for example, 500 gives runs at about 500, 1000 and 1500 ms.
        final LoopTask task = new LoopTask(loopAction, intervalMs, false, 4, null);
        synchronized (this) {
            // The task is listed before it is posted, so once posted it can already be found by
            // cancelLoop.
            this.pending.add(task);
            Unit unit = Unit.INSTANCE;
        }
        Handler handler = this.handler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            handler = null;
        }
        handler.postDelayed(task, intervalMs);
    }

    /**
     * Starts the scheduled loops' work: with immediate set, each scheduled loop also runs once now
     * instead of first waiting its interval.
     */
    public final void start(boolean immediate) {
        if (!immediate) {
            return;
        }
        List tasks;
        synchronized (this) {
            // Copied under the lock, then posted without holding it. These extra runs are plain
            // posts rather than loop tasks, so cancelLoop cannot stop one once it is queued.
            tasks = new ArrayList(this.pending);
        }
        for (Object task : tasks) {
            post(((LoopTask) task).getAction());
        }
    }

    public final void post(final Function0 action) {
        Intrinsics.checkNotNullParameter(action, "action");
        Handler handler = this.handler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            handler = null;
        }
        handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                action.invoke();
            }
        });
    }

    public final void cancelLoop(Function0 loopAction) {
        Intrinsics.checkNotNullParameter(loopAction, "loopAction");
        List list;
        synchronized (this) {
            list = new ArrayList(this.pending);
        }
        ArrayList found = new ArrayList();
        for (Object element : list) {
            // Matches by equals on the action, so every loop with an equal action is cancelled;
            // for example, the same function object scheduled twice stops both.
            if (Intrinsics.areEqual(((LoopTask) element).getAction(), loopAction)) {
                found.add(element);
            }
        }
        List matches = found;
        if (!matches.isEmpty()) {
            for (Object match : matches) {
                ((LoopTask) match).setCancelled(true);
                Handler handler = this.handler;
                if (handler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("handler");
                    handler = null;
                }
                // Removing queued callbacks stops a run that has not started, while the flag stops
                // a run in progress from reposting.
                handler.removeCallbacks((LoopTask) match);
            }
            synchronized (this) {
                this.pending.removeAll(matches);
            }
        }
    }

    @Override
    public void onReset() {
        // quitSafely lets messages that are already due run and drops delayed ones, including
        // future loop runs. It returns false when there is no looper, and the thread is then
        // interrupted instead.
        boolean isQuitSafely = quitSafely();
        if (!isQuitSafely) {
            interrupt();
        }
    }

    @Override
    public void initialize(Context context, List services) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(services, "services");
        // This is Thread.start, not start(boolean); the looper and handler come up on the new
        // thread afterwards.
        start();
    }

    @Override
    public String[] getServiceNames() {
        return GuestModule.DefaultImpls.noServices(this);
    }

    @Override
    protected void onLooperPrepared() {
        // Runs on the worker thread before its loop starts; from then on, everything posted to the
        // handler runs on that thread.
        this.handler = new Handler(getLooper());
    }

}
