package app.emoji.ui;

/**
 * An abstract class that provides a binary search algorithm for finding
 * a value within a specified tolerance.
 */
public abstract class ValueSolver {
    private long lowerBound;
    /**
     * Defaults: bounds 0 to 1, tolerance 1, maximum value 100.
     */
    private long upperBound = 1L;
    private long tolerance = 1L;
    private double value = 100.0d;

    /**
     * Searches for the value whose scaled result matches the given level within the tolerance.
     *
     * @param level the target level
     * @return the found value, 0.0 below the lower bound, or the maximum value above the upper bound
     */
    private double searchScale(final long level) {
        // Integer division, so tolerance 1 gives 0 and requires an exact match. Tolerance 5
        // accepts a difference from -2 to 2.
        final long halfTolerance = tolerance / 2;
        double high = value;
        double scale = high / 2;
        double mid = 0d;

        // This runs at most 100 steps, halving scale each time. With value 100, mid starts at 50.
        // If scale(50) is too low, the next mid is 75. If it overshoots, high becomes 50 and the
        // next mid is 25.
        for (int i = 0; i < 100; ++i) {
            mid = high - scale;
            final long value = scale(mid);
            final long difference = level - value;

            // Early termination checks
            if (value < lowerBound) return 0d;
            // The bound checks run before the tolerance test, so leaving the range ends the search
            // at 0 or the maximum.
            if (value > upperBound) return this.value;
            if (scale <= 0) return mid;

            // Check if the scaled value is within the tolerance range
            if (-halfTolerance <= difference && difference <= halfTolerance) return mid;

            // Lower the upper end when the scaled value overshoots the level
            if (difference < -halfTolerance) high = mid;

            scale /= 2;
        }

        return mid;
    }

    /**
     * Retrieves the current value.
     *
     * @return the current value of type double
     */
    public final double getValue() {
        return value;
    }

    /**
     * Computes the scaled level value based on the input level, applying bounds checks and
     * scaling logic as necessary.
     *
     * @param level the input level to compute the scaled level value for
     * @return the computed scaled level value as an integer
     */
    public final int computeLevel(final long level) {
        // A level at or above the upper bound gives the maximum, and at or below the lower bound
        // gives 0. The cast truncates toward zero.
        return (int) (level >= upperBound
                ? value
                : level <= lowerBound
                ? 0
                : searchScale(level));
    }

    /**
     * Sets the upper bound for the target level.
     *
     * @param level the new upper bound to set
     */
    protected final void setUpperBound(final long level) {
        upperBound = level;
    }

    /**
     * Sets the maximum value for the range.
     *
     * @param value the maximum value to set
     */
    public final void setValue(final double value) {
         this.value = value;
    }

    /**
     * Sets the lower bound for the scalable range.
     *
     * @param level the new lower bound value to set
     */
    protected final void setLowerBound(final long level) {
        this.lowerBound = level;
    }

    /**
     * Sets the tolerance value used in calculations or validations.
     *
     * @param tolerance the new tolerance value to set
     */
    protected final void setTolerance(final long tolerance) {
         this.tolerance = tolerance;
    }

    /**
     * Computes a scaled value based on the input parameter and applies subclass-specific logic.
     *
     * @param value the input value to be scaled
     * @return the computed scaled value based on the implementation logic
     */
    public abstract long scale(double value);
}
