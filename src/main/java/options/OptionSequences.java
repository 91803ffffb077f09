/*
 * Helpers that walk an androidx SortedList by position: asIterator gives a read-only iterator over
 * every element, and findFirst uses it to return the first element a predicate accepts.
 */
package options;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.SequencesKt;
import androidx.recyclerview.widget.SortedList;


import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class OptionSequences {
    /**
     * Scans in list order and stops at the first match; an empty list or no match throws
     * NoSuchElementException, so callers never get a null result.
     */
    public static final Object findFirst (SortedList options, Function1 predicate) {
        Intrinsics.checkNotNullParameter(options, "<this>");
        Intrinsics.checkNotNullParameter(predicate, "predicate");

        for (Iterator iterator = SequencesKt.asSequence(OptionSequences.asIterator(options)).iterator(); iterator.hasNext();) {
            Object element = iterator.next();
            if ((Boolean) predicate.invoke(element) ) {
                return element;
            }
        }

        throw new NoSuchElementException("Sequence contains no element matching the predicate.");
    }

    public static final Iterator asIterator(SortedList options) {
        Intrinsics.checkNotNullParameter(options, "<this>");

        final class ReadOnlyIterator implements Iterator<Object>, KMappedMarker {
            private int index;

            public boolean hasNext() {
                // Reads the live size on each call, so items added or removed during iteration
                // change what is visited.
                return index < options.size();
            }

            public Object next() {
                return options.get(index++);
            }

            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new ReadOnlyIterator();
    }
}
