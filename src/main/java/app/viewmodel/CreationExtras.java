/*
 * Abstract key-value bag of creation extras. Subclasses answer get, and the shared map is a
 * LinkedHashMap that keeps entries in insertion order. The empty singleton answers null for every
 * key without reading the map.
 */
package app.viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CreationExtras {

    private final Map<CreationKey<?>, Object> map = new LinkedHashMap<>();

    public CreationExtras() {
    }

    public final Map<CreationKey<?>, Object> getMap() {
        return map;
    }

    public abstract Object get(CreationKey<?> key);

    /**
     * Typed marker used as the map key; the type parameter ties a key to its value type at compile
     * time.
     */
    public interface CreationKey<T> {
    }

    public static final class EmptyCreationExtras extends CreationExtras {
        public static final EmptyCreationExtras INSTANCE = new EmptyCreationExtras();

        private EmptyCreationExtras() {
        }

        @Override
        public Object get(CreationKey<?> key) {
            return null;
        }
    }
}
