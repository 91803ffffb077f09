/*
 * Hands out StringBuilders for new appenders. obtain takes the most recently added builder from a
 * list under the instance lock. When the list is empty, it creates a new builder of capacity 128.
 */
package app.log;


import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;

public final class StringBuilderPool {
    public static final StringBuilderPool instance = new StringBuilderPool();
    private static final List pool = new ArrayList();
    private static int pooledCapacity;
    private static final int reservedCapacity;

    static {
        String value = System.getenv("wlog.reservedCapacity");
        // This reads an environment variable, not a system property. With no value set the
        // capacity is 16384; a non-numeric value makes Integer.parseInt throw during class
        // initialisation.
        reservedCapacity = value == null ? 16384 : Integer.parseInt(value);
    }

    private StringBuilderPool() {
    }

    public final StringBuilder obtain() {
        List list = pool;
        synchronized (this) {
            if (!list.isEmpty()) {
                StringBuilder sb = (StringBuilder) pool.remove(list.size() - 1);
                // This keeps pooledCapacity equal to the total capacity of the builders still in
                // the list.
                pooledCapacity -= sb.capacity();
                return sb;
            }
            Unit unit = Unit.INSTANCE;
            return new StringBuilder(128);
        }
    }
}
