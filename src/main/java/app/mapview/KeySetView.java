/*
 * Presents the keys of a backing d_2 object as a mutable set. Size, emptiness, clearing and key
 * lookup map onto the backing object's own calls, and iteration and removal use its g0 and o0. Any
 * attempt to add throws UnsupportedOperationException.
 */
package app.mapview;

import kotlin.collections.AbstractMutableSet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMutableSet;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class KeySetView extends AbstractMutableSet implements Set, KMutableSet {
   private final d_2 backing;

   public KeySetView(d_2 backing) {
      Intrinsics.checkNotNullParameter(backing, "backing");
      super();
      this.backing = backing;
   }

   @Override
   public int getSize() {
      return this.backing.size();
   }

   @Override
   public boolean add(Object o) {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean addAll(Collection elements) {
      Intrinsics.checkNotNullParameter(elements, "elements");
      throw new UnsupportedOperationException();
   }

   @Override
   public void clear() {
      this.backing.clear();
   }

   @Override
   public boolean contains(Object o) {
      return this.backing.containsKey(o);
   }

   @Override
   public boolean isEmpty() {
      return this.backing.isEmpty();
   }

   @Override
   public Iterator iterator() {
      return this.backing.g0();
   }

   @Override
   public boolean remove(Object o) {
      boolean removed;
      // A key counts as removed when o0 returns zero or more; any negative result makes this
      // return false.
      if (this.backing.o0(o) >= 0) {
         removed = true;
      } else {
         removed = false;
      }

      return removed;
   }

   @Override
   public boolean removeAll(Collection elements) {
      Intrinsics.checkNotNullParameter(elements, "elements");
      // r() is called on the backing object before the inherited bulk operation, which then works
      // through this view's iterator or remove; retainAll below follows the same order.
      this.backing.r();
      return super.removeAll(elements);
   }

   @Override
   public boolean retainAll(Collection elements) {
      Intrinsics.checkNotNullParameter(elements, "elements");
      this.backing.r();
      return super.retainAll(elements);
   }
}
