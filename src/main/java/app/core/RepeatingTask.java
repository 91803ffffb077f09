/*
 * Reposts itself on a main-thread dispatcher after each run, asking a delay provider for the next
 * wait. By default that provider calls the overridable getDelayMillis, which returns 0. A run
 * limit stops the reposting once the run count reaches it. cancel removes any pending post of this
 * instance.
 */
package app.core;

import app.core2.MainThreadDispatcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public class RepeatingTask implements Runnable {
    public static final Companion Companion = new Companion(null);
    private int runCount;
    private final MainThreadDispatcher uiThread;
    private Function0<Long> delayProvider = new DelayMillisProvider();
    // -1 repeats without limit
    private int maxRuns;

    public RepeatingTask(MainThreadDispatcher mainThreadDispatcher, int maxRuns, Function0 action, int mask, DefaultConstructorMarker marker) {
        // When bit 2 of mask is set, the maxRuns argument is ignored and -1 is used instead.
        this(mainThreadDispatcher, (mask & 2) != 0 ? -1 : maxRuns, action);
    }

    final class DelayMillisProvider extends Lambda<Long> implements Function0<Long> {
        DelayMillisProvider() {
            super(0);
        }

        @Override
        public final Long invoke() {
            return RepeatingTask.this.getDelayMillis();
        }
    }

    public RepeatingTask(MainThreadDispatcher uiThread) {
        Intrinsics.checkNotNullParameter(uiThread, "uiThread");
        this.uiThread = uiThread;
    }

    @Override
    public void run() {
        // The provider is invoked on every run, including the last one, before the limit check, so
        // any side effect it has happens each time.
        long delayMillis = this.delayProvider.invoke().longValue();
        int maxRuns = this.maxRuns;
        // With maxRuns 3 and one external post, runs one and two repost. Run three sees runCount 3
        // and stops, so run executes three times in all.
        if (maxRuns != -1 && ++this.runCount == maxRuns) {
            return;
        }
        this.uiThread.postDelayed(this, delayMillis);
    }

    protected long getDelayMillis() {
        return 0L;
    }

    public final void cancel() {
        this.uiThread.cancel(this);
    }

    public RepeatingTask(MainThreadDispatcher uiThread, int maxRuns, Function0<Long> action) {
        this(uiThread);
        Intrinsics.checkNotNullParameter(uiThread, "uiThread");
        Intrinsics.checkNotNullParameter(action, "action");
        this.maxRuns = maxRuns;
        this.delayProvider = action;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
