/*
 * Presents the values of a backing d_2 object as a mutable collection. Size, emptiness, clearing
 * and value lookup use the backing object's matching calls, and iteration and single removal use
 * its s0 and q0. Adding throws UnsupportedOperationException.
 */
package app.mapview;

import kotlin.collections.AbstractMutableCollection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMutableCollection;

import java.util.Collection;
import java.util.Iterator;

public final class ValuesView extends AbstractMutableCollection implements Collection, KMutableCollection {
   private final d_2 backing;

   public ValuesView(d_2 backing) {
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
      // Membership is tested by value through containsValue, so it does not depend on which key
      // holds the value.
      return this.backing.containsValue(o);
   }

   @Override
   public boolean isEmpty() {
      return this.backing.isEmpty();
   }

   @Override
   public Iterator iterator() {
      return this.backing.s0();
   }

   @Override
   public boolean remove(Object o) {
      // The result of q0 is returned as is, so the backing object alone decides whether anything
      // was removed.
      return this.backing.q0(o);
   }

   @Override
   public boolean removeAll(Collection elements) {
      Intrinsics.checkNotNullParameter(elements, "elements");
      // As in the other views, r() comes before the inherited bulk operation, which then removes
      // through this collection's iterator or remove method.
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
