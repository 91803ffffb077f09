package app.ui.state;

import kotlin.Pair;

/**
 * The name the callers use for BetMap, the array map with getOrNull, setValue, forEachEntry,
 * keyList and valueList.
 */
public class IndexedArrayMap<K, V> extends BetMap<K, V> {
    public IndexedArrayMap() {
        super();
    }

    @SafeVarargs
    public IndexedArrayMap(Pair<? extends K, ? extends V>... pairs) {
        super(pairs);
    }

    /** Kotlin's map[key] = value. */
    public final void set(K key, V value) {
        setValue(key, value);
    }

    public final Iterable<V> getValueList() {
        return valueList();
    }
}
