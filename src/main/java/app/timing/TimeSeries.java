/*
 * Holds two helpers. The first is a comparator that orders Bet objects by seat, stake and creation
 * time. The second is buildSeries, which walks from the smallest key of a threshold map up to
 * totalSize and returns the visited points in ascending order, ending at totalSize.
 */
package app.timing;


import kotlin.collections.CollectionsKt;
import app.ui.state.IndexedArrayMap;
import app.ui.state.UnsignedLong;

import game.state.Bet;

import java.util.Comparator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TimeSeries {
    public static final TimeSeries INSTANCE = new TimeSeries();

    private TimeSeries() {
    }



// Seated bets come first; within a group, positive stakes sort descending and zero stakes by creation time descending.
private static final int compareDurations(Bet bet1, Bet bet2) {
    // When the two stakes are neither both positive nor both zero, they sort ascending, so a zero
    // stake comes before a positive one.
    if (bet2.hasSeat() && bet1.hasSeat()) {
        if (bet2.getStake() > 0L && bet1.getStake() > 0L) {
            return Intrinsics.compare(bet2.getStake(), bet1.getStake());
        }
        if (bet2.getStake() == 0L && bet1.getStake() == 0L) {
            // createdAt is compared as unsigned, so a value with the high bit set counts as larger
            // than any positive value.
            return UnsignedLong.compare(bet2.getCreatedAt(), bet1.getCreatedAt());
        }
        return Intrinsics.compare(bet1.getStake(), bet2.getStake());
    }

    // Only bet2 is seated, so bet1 sorts after it.
    if (bet2.hasSeat()) {
        return 1;
    }
    if (bet1.hasSeat()) {
        return -1;
    }

    if (bet2.getStake() > 0L && bet1.getStake() > 0L) {
        return Intrinsics.compare(bet2.getStake(), bet1.getStake());
    }
    if (bet2.getStake() == 0L && bet1.getStake() == 0L) {
        return UnsignedLong.compare(bet2.getCreatedAt(), bet1.getCreatedAt());
    }
    return Intrinsics.compare(bet1.getStake(), bet2.getStake());
}

    /**
     * Raw comparator: any element that is not a Bet fails the cast with ClassCastException.
     */
    private static final Comparator comparator = (o1, o2) -> compareDurations((Bet) o1, (Bet) o2);

    public final List buildSeries(IndexedArrayMap thresholds, long totalSize) {
        String message;
        Intrinsics.checkNotNullParameter(thresholds, "thresholds");

        boolean hasThresholds = !thresholds.isEmpty();
        // An empty map is rejected with IllegalArgumentException before any point is made.
        if (!hasThresholds) {
            message = "Failed requirement.";
            throw new IllegalArgumentException(message.toString());
        }

        Comparable[] start = new Long[1];
        // Not null, because the map was checked to be non-empty.
        Comparable startKey = CollectionsKt.minOrNull((Iterable<Long>) thresholds.keyList());
        Intrinsics.checkNotNull(startKey);
        start[0] = startKey;
        List series = CollectionsKt.mutableListOf(start);
        long step = 0;
        // Each new point adds the step registered at the last point (if any), capped at totalSize.
        do {
            // A step changes only when a point lands exactly on a key, and keys that are stepped
            // over are ignored. Example: {0:10, 30:25} with totalSize 80 gives 0, 10, 20, 30, then
            // step 25 gives 55 and 80.
            Long wave = (Long) thresholds.getOrNull(CollectionsKt.last(series));

            if (wave != null) step = wave;
            // If the smallest key is already at or past totalSize, the do-while still adds one
            // point, totalSize itself.
            series.add(Math.min(((Number) CollectionsKt.last(series)).longValue() + step, totalSize));
        } while (((Number) CollectionsKt.last(series)).longValue() < totalSize);

        return series;
    }

    public final Comparator getComparator() {
        return comparator;
    }
}
