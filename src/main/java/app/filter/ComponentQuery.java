package app.filter;

import W5.h_2;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so implementations' non-transient fields must be serializable too.
 */
public interface ComponentQuery extends Serializable {

    List listByType(Class<?> type);

    List listComponents(h_2 core, Class<?> type);
}
