/*
 * Blocks the caller so that calls keep to a count per interval.
 */
package app.throttle;

public interface Throttle {
    void throttle(int count, long intervalMillis) throws InterruptedException;
}
