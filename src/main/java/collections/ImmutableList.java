/*
 * A read-only List over a private ArrayList copy of the given elements, so later changes to the
 * source collection don't show through. Reads, searches, size, equality and hashing delegate to
 * that copy. Each mutating method it declares, and subList, throws UnsupportedOperationException.
 * List iterators come wrapped in ImmutableListIterator so they can't change it either.
 */
package collections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ImmutableList implements List, Serializable {

    private final List items;

    /**
     * Arrays.asList only views the array; the other constructor's copy is what detaches the list
     * from the caller's array.
     */
    public ImmutableList(Object... items) {
        this(Arrays.asList(items));
    }

    public ImmutableList(Collection source) {
        items = new ArrayList(source);
    }

    @Override
    public boolean add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(int index, Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean contains(Object o) {
        return items.contains(o);
    }

    @Override
    public boolean containsAll(Collection c) {
        return items.containsAll(c);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public Iterator iterator() {
        return new ImmutableIterator(items.iterator());
    }

    @Override
    public int lastIndexOf(Object o) {
        return items.lastIndexOf(o);
    }

    @Override
    public ListIterator listIterator() {
        return new ImmutableListIterator(items.listIterator());
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ImmutableListIterator(items.listIterator(index));
    }

    @Override
    public boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean retainAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        // Throws rather than return a view, even for an empty range.
        throw new UnsupportedOperationException();
    }

    @Override
    public Object[] toArray() {
        // Returns a new array from the copy, so writing to it leaves this list unchanged.
        return items.toArray();
    }

    @Override
    public Object[] toArray(Object[] a) {
        return items.toArray(a);
    }

    @Override
    public boolean equals(Object o) {
        // True for any List with equal elements in the same order, since the comparison is
        // delegated to the inner ArrayList.
        return o == this || items.equals(o);
    }

    @Override
    public int hashCode() {
        // Matches the hash of any equal List, keeping it consistent with equals.
        return items.hashCode();
    }

    @Override
    public String toString() {
        return "ImmutableList{" + items.toString() + "}";
    }

}
