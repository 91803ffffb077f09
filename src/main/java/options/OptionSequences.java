package options;

import androidx.recyclerview.widget.SortedList;

import d5.j_2;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class OptionSequences {
    /**
     * Scans in sorted order, hidden options included, and returns the first match. Throws
     * NoSuchElementException when nothing matches, including on an empty list.
     */
    public static final Object findFirst (SortedList options, V4.l_2 predicate) {
        W4.n_2.f(options, "<this>");
        W4.n_2.f(predicate, "predicate");

        for (Iterator iterator = j_2.c(OptionSequences.asIterator(options)).iterator(); iterator.hasNext();) {
            Object element = iterator.next();
            if ((Boolean) predicate.o(element) ) {
                return element;
            }
        }

        throw new NoSuchElementException("Sequence contains no element matching the predicate.");
    }

    /**
     * Reads the live list by position, checking size on each call. Additions during iteration are
     * picked up, removals can shift items past the cursor, and remove() is unsupported.
     */
    public static final Iterator asIterator(SortedList options) {
        W4.n_2.f(options, "<this>");

        final class ReadOnlyIterator implements Iterator<Object>, X4.a_2 {
            private int index;

            public boolean hasNext() {
                return index < options.size();
            }

            public Object next() {
                return (Object) options.get(index++);
            }

            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new ReadOnlyIterator();
    }
}
