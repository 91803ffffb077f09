/*
 * A ListIterator that forwards all navigation and index queries to the wrapped iterator and throws
 * UnsupportedOperationException from add, remove and set. This lets a list be walked in both
 * directions without being changed through it.
 */
package collections;

import java.util.ListIterator;

class ImmutableListIterator implements ListIterator {

    /**
     * Positioned wherever the caller's listIterator call left it; this wrapper keeps no cursor of
     * its own.
     */
    private final ListIterator delegate;

    ImmutableListIterator(ListIterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public void add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public boolean hasPrevious() {
        return delegate.hasPrevious();
    }

    @Override
    public Object next() {
        return delegate.next();
    }

    @Override
    public int nextIndex() {
        return delegate.nextIndex();
    }

    @Override
    public Object previous() {
        return delegate.previous();
    }

    @Override
    public int previousIndex() {
        return delegate.previousIndex();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object o) {
        throw new UnsupportedOperationException();
    }

}
