/*
 * Keeps key/value pairs in a plain list and gives them map-like behavior through linear equality
 * scans instead of hashing. put, get, remove and containsKey all rely on the same key scan, while
 * keyAt, valueAt and removeAt expose positions for callers that walk by index. Each change either
 * replaces a whole list slot or removes one, because entries cannot be edited.
 */
package app.markup;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * An ordered collection of key/value pairs.
 *
 * <p>Entries are stored in insertion order. Lookup methods such as {@link #get(Object)} and
 * {@link #indexOfKey(Object)} return or search for the <em>first</em> entry whose key matches the
 * supplied value. The {@link #put(Object, Object)} method replaces the entry of a key that is
 * already present and appends a new entry otherwise.</p>
 */
public final class EntryList<K, V> implements Iterable<java.util.Map.Entry<K, V>>, KMappedMarker {

    /**
     * Each slot holds an immutable entry, so put swaps in a new entry rather than editing one;
     * keys stay unique only because put searches before it adds.
     */
    private final List<AbstractMap.SimpleImmutableEntry<Object, Object>> entries = new ArrayList<>();

    /**
     * The scan uses null-safe equality, so a null key can be found; unlike get, it tells an absent
     * key apart from a key stored with a null value.
     */
    public final boolean containsKey(Object key) {
        Collection<AbstractMap.SimpleImmutableEntry<Object, Object>> collection = entries;
        if (collection.isEmpty()) {
            return false;
        } else {
            for (AbstractMap.SimpleImmutableEntry element : collection) {
                if (Intrinsics.areEqual(element.getKey(), key)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Returns null both for an absent key and for a key whose stored value is null.
     */
    public final V get(Object key) {
        int index = this.indexOfKey(key);
        return index >= 0 ? this.valueAt(index) : null;
    }

    public final int size() {
        return this.entries.size();
    }

    public final int getSize() {
        return this.entries.size();
    }

    public final void clear() {
        this.entries.clear();
    }

    /**
     * Returns the position of the first matching key, or -1; the cost grows linearly with the
     * number of entries.
     */
    public final int indexOfKey(Object key) {
        int index = 0;

        for (Iterator iterator = entries.iterator(); iterator.hasNext(); ++index) {
            Object item = iterator.next();
            Object entryKey = ((AbstractMap.SimpleImmutableEntry) item).getKey();
            if (Intrinsics.areEqual(entryKey, key)) {
                return index;
            }
        }

        return -1;
    }

    public final int indexOfValue(Object value) {
        int index = 0;

        for (Iterator iterator = entries.iterator(); iterator.hasNext(); ++index) {
            Object item = iterator.next();
            Object entryValue = ((AbstractMap.SimpleImmutableEntry) item).getValue();
            if (Intrinsics.areEqual(entryValue, value)) {
                return index;
            }
        }

        return -1;
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException from the list, unlike removeAt,
     * which returns null.
     */
    public final K keyAt(int index) {
        return (K) ((AbstractMap.SimpleImmutableEntry) entries.get(index)).getKey();
    }

    /**
     * Each entry goes through put, so shared keys are replaced in place and new keys are appended
     * in the source's order; for example, [a=1, b=2] plus [b=3, c=4] gives [a=1, b=3, c=4].
     */
    public final void putAll(EntryList<K, V> uniqueMap) {
        Intrinsics.checkNotNullParameter(uniqueMap, "uniqueMap");

        for (AbstractMap.SimpleImmutableEntry<Object, Object> entry : uniqueMap.entries) {
            this.put((K) entry.getKey(), (V) entry.getValue());
        }

    }

    /**
     * Hands out the backing list's own iterator, so its remove deletes from this collection, while
     * setValue on an entry throws UnsupportedOperationException.
     */
    @Override
    public Iterator<java.util.Map.Entry<K, V>> iterator() {
        return (Iterator) this.entries.iterator();
    }

    public final V remove(Object key) {
        int index = this.indexOfKey(key);
        return index >= 0 ? this.removeAt(index) : null;
    }

    /**
     * Returns null for an index outside 0..size-1 instead of throwing; the entries after the
     * removed one shift down by one.
     */
    public final V removeAt(int index) {
        if (index >= 0 && index < this.entries.size()) {
            return (V) ((AbstractMap.SimpleImmutableEntry) this.entries.remove(index)).getValue();
        } else {
            return null;
        }
    }

    /**
     * Removes only the first entry holding the value. An absent value gives index -1, so keyAt
     * throws IndexOutOfBoundsException and nothing is removed.
     */
    public final K removeValue(Object value) {
        int index = this.indexOfValue(value);
        K ret = this.keyAt(index);
        this.removeAt(index);
        return ret;
    }

    public final void set(K key, V value) {
        this.put(key, value);
    }

    /**
     * A replaced entry keeps its position: on [a=1, b=2], put(a, 9) gives [a=9, b=2], and put(c,
     * 3) appends c at the end.
     */
    public final void put(K key, V value) {
        int index = this.indexOfKey(key);
        if (index < 0) {
            this.entries.add(new AbstractMap.SimpleImmutableEntry<>(key, value));
        } else {
            this.entries.set(index, new AbstractMap.SimpleImmutableEntry<>(key, value));
        }

    }

    public final V valueAt(int index) {
        return (V) ((AbstractMap.SimpleImmutableEntry) this.entries.get(index)).getValue();
    }

    /**
     * Copies the values into a new list in entry order, so later changes to this collection do not
     * show in the returned list.
     */
    public final List<V> values() {
        Iterable source = this.entries;
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
        Iterator iterator = source.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            AbstractMap.SimpleImmutableEntry it = (AbstractMap.SimpleImmutableEntry) item;
            destination.add(it.getValue());
        }

        return (List) destination;
    }

    /**
     * Gives Object's default class-and-hash string, not the entries.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
