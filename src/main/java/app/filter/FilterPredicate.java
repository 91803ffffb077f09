/*
 * Single-method contract deciding whether something is enabled for a given CoreConfiguration.
 */
package app.filter;

import org.acra.config.CoreConfiguration;

public interface FilterPredicate {
    boolean enabled(CoreConfiguration appConfig);
}
