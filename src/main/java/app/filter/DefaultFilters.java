/*
 * Filter check that ignores both arguments and reports every predicate enabled.
 */
package app.filter;

import org.acra.config.CoreConfiguration;

public abstract class DefaultFilters {

    public static boolean isEnabled(FilterPredicate predicate, CoreConfiguration configuration) {
        return true;
    }
}
