/*
 * A collection that holds its elements through weak references, so it never keeps them reachable
 * by itself, and entries vanish once the garbage collector clears them. add wraps each element,
 * and contains and remove match live elements with equals. Iteration skips cleared entries, and
 * size purges them first, so the count covers only elements still alive at that moment.
 */
package collections;

import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WeakCollection extends AbstractCollection {

    private final List refs;

    public WeakCollection() {
        super();
        refs = new ArrayList();
    }

    private void purgeCleared() {
        Iterator iterator;

        iterator = refs.iterator();
        while (iterator.hasNext()) {
            WeakReference reference;

            reference = (WeakReference) iterator.next();
            if (reference.get() == null) {
                iterator.remove();
            }
        }
    }

    @Override
    public boolean add(Object obj) {
        // Adding null stores a reference that already reads null, so iteration skips it and the
        // next size call purges it.
        return refs.add(new WeakReference(obj));
    }

    @Override
    public void clear() {
        refs.clear();
    }

    @Override
    public boolean contains(Object obj) {
        // A null argument never matches, even when cleared entries exist.
        if (obj != null) {
            for (Object element : refs) {
                WeakReference ref;

                ref = (WeakReference) element;
                if (obj.equals(ref.get())) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public Iterator iterator() {
        return new WeakIterator(refs.iterator());
    }

    @Override
    public boolean remove(Object obj) {
        if (obj != null) {
            for (int i = 0; i < refs.size(); i++) {
                WeakReference ref;

                ref = (WeakReference) refs.get(i);
                if (obj.equals(ref.get())) {
                    // Only the first live match goes; an element added twice needs two removes.
                    refs.remove(i);
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public int size() {
        purgeCleared();
        return refs.size();
    }

    private static class WeakIterator implements Iterator {

        private Object pending;
        private final Iterator source;

        private WeakIterator(Iterator source) {
            this.source = source;
        }

        @Override
        public boolean hasNext() {
            Object element;

            // An element read ahead here is held strongly until next returns it, so it can't be
            // cleared between the two calls.
            if (pending != null) {
                return true;
            }

            while (source.hasNext()) {
                element = ((WeakReference) source.next()).get();
                if (element != null) {
                    pending = element;
                    return true;
                }
            }

            return false;
        }

        @Override
        public Object next() {
            Object element;

            element = pending;
            pending = null;
            // Without a prior hasNext, cleared entries are skipped here, and an exhausted source
            // throws NoSuchElementException.
            while (element == null) {
                element = ((WeakReference) source.next()).get();
            }

            return element;
        }

        @Override
        public void remove() {
            // Once hasNext has read ahead, the source no longer points at the element last returned.
            if (pending != null) {
                throw new IllegalStateException("remove() cannot be called after hasNext()");
            }
            source.remove();
        }

    }

}
