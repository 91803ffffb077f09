package app.core2;

import app.ui.state.IndexedArrayMap;
import kotlin.jvm.internal.Intrinsics;

public abstract class StateCache extends BaseSession {
    private final IndexedArrayMap cache = new IndexedArrayMap();

    /**
     * Returns null for an absent key. put rejects null data, so null here always means the key is
     * absent.
     */
    public final Object get(String key) {
        Intrinsics.f(key, "key");
        return cache.getOrNull(key);
    }

    @Override
    public void onReset() {
        // Drops every cached entry when the session resets.
        cache.clear();
    }

    public final void remove(String key) {
        Intrinsics.f(key, "key");
        cache.remove(key);
    }

    public final void put(String key, Object data) {
        Intrinsics.f(key, "key");
        Intrinsics.f(data, "data");
        cache.setValue(key, data);
    }
}
