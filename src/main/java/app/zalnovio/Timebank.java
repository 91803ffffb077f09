/*
 * Immutable pair of a turn window in milliseconds and a separate time bank in seconds, as
 * TimebankReader builds it; nothing checks that end follows start or that seconds left stay within
 * the total.
 */
package app.zalnovio;

public final class Timebank {
    private final long startTime;
    private final long endTime;
    private final int timebankSeconds;
    private final int timebankSecondsLeft;

    public Timebank(long startTime, long endTime, int timebankSeconds, int timebankSecondsLeft) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.timebankSeconds = timebankSeconds;
        this.timebankSecondsLeft = timebankSecondsLeft;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final int getTimebankSeconds() {
        return this.timebankSeconds;
    }

    public final int getTimebankSecondsLeft() {
        return this.timebankSecondsLeft;
    }

    public String toString() {
        // Lists all four fields, e.g. (startTime=1000, endTime=31000, timebankSeconds=60,
        // timebankSecondsLeft=45).
        return "(startTime=" + this.startTime + ", endTime=" + this.endTime + ", " + "timebankSeconds=" + this.timebankSeconds + ", timebankSecondsLeft=" + this.timebankSecondsLeft + ")";
    }
}
