/*
 * Serializable lookup contract returning raw lists of components by type, optionally under a
 * CoreConfiguration.
 */
package app.filter;

import org.acra.config.CoreConfiguration;

import java.io.Serializable;
import java.util.List;

public interface ComponentQuery extends Serializable {

    List listByType(Class<?> type);

    List listComponents(CoreConfiguration core, Class<?> type);
}
