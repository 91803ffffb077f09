/*
 * A LinkedList that holds at most capacity elements by dropping from the head whenever an addition
 * would exceed it, so the most recent additions remain. add, addLast, offer, offerLast and push
 * all append through add. addFirst and offerFirst throw instead of inserting at the head.
 */
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

public final class BoundedLinkedList extends LinkedList {

    private final int capacity;

    public BoundedLinkedList(int capacity) {
        super();
        this.capacity = capacity;
    }

    @Override
    public boolean add(Object o) {
        if (size() == capacity) {
            removeFirst();
        }
        return super.add(o);
    }

    @Override
    public void add(int index, Object element) {
        // Inserts first and trims after. On a full list of capacity 3 holding a, b, c, add(1, x)
        // gives x, b, c, while add(0, x) drops x itself.
        super.add(index, element);
        if (size() > capacity) {
            removeFirst();
        }
    }

    @Override
    public boolean addAll(int index, Collection c) {
        if (index != size()) {
            throw new UnsupportedOperationException();
        }
        boolean changed = super.addAll(index, c);
        if (size() > capacity) {
            removeRange(0, size() - capacity);
        }
        return changed;
    }

    @Override
    public boolean addAll(Collection c) {
        int count;

        count = c.size();
        if (count > capacity) {
            // With capacity 3, list a, b and incoming x, y, z, w, the incoming elements are cut to
            // y, z, w. Then count is 2, both head elements go, and the list ends as y, z, w.
            c = (new ArrayList(c)).subList(count - capacity, count);
        }

        count = size() + c.size() - capacity;
        if (count > 0) {
            removeRange(0, count);
        }

        return super.addAll(c);
    }

    @Override
    public void addFirst(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addLast(Object o) {
        add(o);
    }

    @Override
    public boolean offer(Object o) {
        return add(o);
    }

    @Override
    public boolean offerFirst(Object o) {
        addFirst(o);
        return true;
    }

    @Override
    public boolean offerLast(Object o) {
        return add(o);
    }

    @Override
    public void push(Object o) {
        add(o);
    }

    @Override
    public String toString() {
        StringBuilder query;

        query = new StringBuilder();
        for (Object element : this) {
            query.append(element.toString());
        }

        return query.toString();
    }

}
