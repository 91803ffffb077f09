/*
 * Discrete scale for a ValueSolver: the solver position indexes a prebuilt list of values, and the
 * bounds come from the list's first and last entries. The factory builds that list through
 * TimeSeries.buildSeries from a fixed table of key-value pairs whose first key comes from the
 * caller.
 */
package app.aviator.ui;

import app.ui.state.IndexedArrayMap;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

import app.emoji.ui.ValueSolver;

import app.timing.TimeSeries;

public final class ValueSteps extends ValueSolver {

    public static final StepFactory factory = new StepFactory();
    private final List values;

    public ValueSteps(List values) {
        this.values = values;
        // The list must be non-empty, because first and last throw NoSuchElementException on an
        // empty list.
        setLowerBound(((Number) CollectionsKt.first(values)).longValue());
        setUpperBound(((Number) CollectionsKt.last(values)).longValue());
        setTolerance(1L);
        // The starting position is the last index of the list.
        setValue(CollectionsKt.getLastIndex(values));
    }

    @Override
    public long scale(double x) {
        if (x < 0.0d) {
            return ((Number) CollectionsKt.first(values)).longValue();
        }
        if (x > CollectionsKt.getLastIndex(values)) {
            return ((Number) CollectionsKt.last(values)).longValue();
        }
        // Positions are truncated to an index. For values [5, 10, 20], x = 1.7 reads index 1 and
        // gives 10, x = -0.3 gives 5 and x = 4 gives 20.
        return ((Number) values.get((int) x)).longValue();
    }

    public static final class StepFactory {

        private StepFactory() {
        }

        public final ValueSteps createDefault(long j, long j2) {
            List list = TimeSeries.INSTANCE.buildSeries(new IndexedArrayMap(new Pair[]{TuplesKt.to(j, 5L), TuplesKt.to(150L, 10L), TuplesKt.to(300L, 25L), TuplesKt.to(600L, 50L), TuplesKt.to(1000L, 100L), TuplesKt.to(2500L, 500L), TuplesKt.to(10000L, 1000L), TuplesKt.to(20000L, 5000L), TuplesKt.to(50000L, 10000L)}), j2);
            return new ValueSteps(list);
        }

        public final ValueSteps createCompact(long j, long j2) {
            List list = TimeSeries.INSTANCE.buildSeries(new IndexedArrayMap(new Pair[]{TuplesKt.to(j, 5L), TuplesKt.to(50L, 10L), TuplesKt.to(150L, 50L), TuplesKt.to(500L, 100L)}), j2);
            return new ValueSteps(list);
        }
    }
}
