/*
 * Caches non-null values by string key for a session; reset and clear both empty the cache.
 * Because put rejects null data, get returning null means the key is absent.
 */
package app.core2;

import app.ui.state.IndexedArrayMap;
import kotlin.jvm.internal.Intrinsics;

public abstract class StateCache extends BaseSession {
    private final IndexedArrayMap cache = new IndexedArrayMap();

    public final Object get(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return cache.getOrNull(key);
    }

    @Override
    public void onReset() {
        cache.clear();
    }

    /**
     * Drops every cached entry, as a reset does.
     */
    public final void clear() {
        cache.clear();
    }

    public final void remove(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        cache.remove(key);
    }

    public final void put(String key, Object data) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(data, "data");
        cache.setValue(key, data);
    }
}
