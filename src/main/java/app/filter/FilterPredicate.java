package app.filter;

import W5.h_2;

public interface FilterPredicate {
    /**
     * Decides from the given configuration whether this filter is on.
     */
    boolean enabled(h_2 appConfig);
}
