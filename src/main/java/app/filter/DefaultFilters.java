package app.filter;

import W5.h_2;

public abstract class DefaultFilters {

    /**
     * Always returns true, whatever the arguments.
     */
    public static boolean isEnabled(FilterPredicate predicate, h_2 configuration) {
        return true;
    }
}
