/*
 * Read-only collection that presents three lists, top, center and bottom, as one index sequence in
 * that order. Every change method returns a new ConcatList that reuses the untouched lists and
 * rebuilds only the part it edits. The standard mutators throw UnsupportedOperationException. Most
 * edits and checks address the center part by overall index.
 */
package ui.screen;



import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.stream.Stream;

public final class ConcatList implements Collection, KMappedMarker {
   private final List bottomItems;
   private final List centerItems;
   private final List topItems;

   /**
    * Stores the three lists as given, without copying.
    */
   public ConcatList(List topItems, List centerItems, List bottomItems) {
      this.topItems = topItems;
      this.centerItems = centerItems;
      this.bottomItems = bottomItems;
   }

   /**
    * Always throws, and containsAll calls it, so containsAll never returns.
    */
   public Void rejectElements(Collection elements) {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean add(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public boolean addAll(Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public int totalSize() {
      return this.topItems.size() + this.centerItems.size() + this.bottomItems.size();
   }

   /**
    * True for any index outside the center span. With 2 top and 3 center items, indexes 2 to 4
    * give false, and 0, 1 or 5 give true.
    */
   public final boolean isOutsideCenter(int index) {
      boolean outside;
      if (index >= this.topItems.size() && index < this.topItems.size() + this.centerItems.size()) {
         outside = false;
      } else {
         outside = true;
      }

      return outside;
   }

   @Override
   public void clear() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public boolean contains(Object o) {
      boolean res;
      // Searches the three parts in order and stops at the first hit.
      if (!this.topItems.contains(o) && !this.centerItems.contains(o) && !this.bottomItems.contains(o)) {
         res = false;
      } else {
         res = true;
      }

      return res;
   }

   @Override
   public boolean containsAll(Collection elements) {
      return (Boolean)(Object)this.rejectElements(elements);
   }

   public final ConcatList plusCenterItem(Object item) {
      // Appends to the end of the center, so each bottom item's overall index grows by one.
      return new ConcatList(this.topItems, CollectionsKt.plus(this.centerItems, item), this.bottomItems);
   }

   /**
    * Only center indexes are accepted. With 2 top and 3 center items, index 3 removes center item
    * 1, while indexes 0, 1, or 5 and above throw IllegalArgumentException.
    */
   public final ConcatList minusCenterItem(int index) {
      int centerIndex = index - this.topItems.size();
      boolean invalid_center_index = false;
      boolean before_center = false;
      if (index < this.topItems.size()) {
         before_center = true;
      }

      if (before_center) {
         throw new IllegalArgumentException("Failed requirement.");
      } else {
         if (centerIndex >= this.centerItems.size()) {
            invalid_center_index = true;
         }

         if (invalid_center_index) {
            throw new IllegalArgumentException("Failed requirement.");
         } else {
            return new ConcatList(this.topItems, ListsKt.removeAt(this.centerItems, centerIndex), this.bottomItems);
         }
      }
   }

   @Override
   public void forEach(Consumer consumer) {
      Collection.super.forEach(consumer);
   }

   /**
    * Maps an overall index past the top to the center or, beyond it, to the bottom. With 2 top, 3
    * center and 2 bottom items, index 3 replaces center item 1 and index 6 replaces bottom item 1.
    */
   public final ConcatList withCenterItemAt(int index, Object item) {
      int center_index = index - this.topItems.size();
      return center_index < this.centerItems.size() ? new ConcatList(this.topItems, ListsKt.replaceAt(this.centerItems, center_index, item), this.bottomItems) : new ConcatList(this.topItems, this.centerItems, ListsKt.replaceAt(this.bottomItems, center_index - this.centerItems.size(), item));
   }

   /**
    * Subtracts each earlier part's size in turn. With sizes 2, 3 and 1, index 5 becomes 3 and then
    * bottom item 0, and an index past the end fails in bottomItems.get.
    */
   public final Object get(int index) {
      if (index < this.topItems.size()) {
         return this.topItems.get(index);
      } else {
         index -= this.topItems.size();
         return index < this.centerItems.size() ? this.centerItems.get(index) : this.bottomItems.get(index - this.centerItems.size());
      }
   }

   @Override
   public boolean isEmpty() {
      boolean empty;
      // Empty only when all three parts are empty.
      if (this.size() == 0) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   @Override
   public Iterator iterator() {
      final class ConcatIterator implements Iterator, KMappedMarker {
         private int index;
         /**
          * The size is fixed when iteration starts, and next reads each element through get by
          * overall index.
          */
         private final int size = ConcatList.this.size();

         ConcatIterator() {
         }

         @Override
         public boolean hasNext() {
            boolean more;
            if (this.index < this.size) {
               more = true;
            } else {
               more = false;
            }

            return more;
         }

         @Override
         public Object next() {
            return ConcatList.this.get(this.index++);
         }

         @Override
         public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         }
      }

      return new ConcatIterator();
   }

   @Override
   public java.util.stream.Stream parallelStream() {
      return Collection.super.parallelStream();
   }

   @Override
   public boolean remove(Object o) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public boolean removeAll(Collection c) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public boolean removeIf(Predicate filter) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public boolean retainAll(Collection c) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   /**
    * Recomputed from the three parts on each call.
    */
   @Override
   public final int size() {
      return this.totalSize();
   }

   @Override
   public Spliterator spliterator() {
      return Collection.super.spliterator();
   }

   @Override
   public java.util.stream.Stream stream() {
      return Collection.super.stream();
   }

   @Override
   public Object[] toArray() {
      // Builds the array by iterating, so elements come in top, center, bottom order.
      return CollectionToArray.toArray(this);
   }

   @Override
   public String toString() {
      return super.toString();
   }

   @Override
   public Object[] toArray(IntFunction generator) {
      return Collection.super.toArray(generator);
   }

   @Override
   public Object[] toArray(Object[] array) {
      return CollectionToArray.toArray(this, array);
   }
}
