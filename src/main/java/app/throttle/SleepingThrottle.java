package app.throttle;


import kotlin.jvm.internal.Intrinsics;
import android.os.SystemClock;

import java.util.ArrayDeque;

/**
 * There is one shared instance and one static deque, so all callers share a single history of
 * calls. They are also serialized, and that includes the sleep.
 */
public final class SleepingThrottle implements Throttle {
    // Times of the last calls, oldest first
    private static final ArrayDeque timestamps = new ArrayDeque();
    public static final SleepingThrottle instance = new SleepingThrottle();

    private SleepingThrottle() {
    }

    // Sleeps so that the last count calls span at least intervalMillis
    @Override
    public synchronized void throttle(int count, long intervalMillis) throws InterruptedException {
        // Keeps exactly count stamps before adding. A negative count makes removeFirst throw on
        // the empty deque.
        resize(count);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        timestamps.addLast(Long.valueOf(elapsedRealtime));
        // Example with count 3 and 1000 ms, for calls at 100, 400, 600 and 700. The fourth call
        // removes 100 and sleeps 1000-(700-100)=400 ms.
        Object firstTimestamp = timestamps.removeFirst();
        Intrinsics.checkNotNullExpressionValue(firstTimestamp, "firstTimestamp");
        // The stored stamp is the time after the sleep. With count 0 the removed stamp is the one
        // just added, so every call sleeps the full interval.
        long timestamp = intervalMillis - (elapsedRealtime - ((Number) firstTimestamp).longValue());
        if (timestamp > 0) {
            Thread.sleep(timestamp);
            if (!timestamps.isEmpty()) {
                timestamps.removeLast();
                timestamps.addLast(Long.valueOf(SystemClock.elapsedRealtime()));
            }
        }
    }

    private final synchronized void resize(int size) {
        if (size == timestamps.size()) {
            return;
        }
        int index = 0;
        if (size > timestamps.size()) {
            int missing = size - timestamps.size();
            while (index < missing) {
                // Zero stamps make the first calls after a resize skip the sleep once uptime
                // exceeds intervalMillis.
                timestamps.addFirst(0L);
                index++;
            }
        } else {
            int excess = timestamps.size() - size;
            while (index < excess) {
                timestamps.removeFirst();
                index++;
            }
        }
    }
}
