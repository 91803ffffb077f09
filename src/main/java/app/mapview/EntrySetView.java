/*
 * Presents the entries of a backing d_2 object as a mutable set. Size, emptiness, clearing,
 * lookups, iteration and single removals all go straight to the backing object, while every add
 * path throws UnsupportedOperationException.
 */
package app.mapview;


import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends AbstractEntrySet {
   private final d_2 backing;

   public EntrySetView(d_2 backing) {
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
      // The cast runs before addEntry. A non-entry argument therefore fails with
      // ClassCastException, and an entry fails with UnsupportedOperationException; either way
      // nothing is added.
      return this.addEntry((Map.Entry)o);
   }

   public boolean addEntry(Map.Entry element) {
      Intrinsics.checkNotNullParameter(element, "element");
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
   public boolean containsAll(Collection elements) {
      Intrinsics.checkNotNullParameter(elements, "elements");
      return this.backing.A(elements);
   }

   @Override
   public boolean containsEntry(Map.Entry element) {
      Intrinsics.checkNotNullParameter(element, "element");
      return this.backing.D(element);
   }

   @Override
   public boolean isEmpty() {
      return this.backing.isEmpty();
   }

   @Override
   public Iterator iterator() {
      return this.backing.O();
   }

   @Override
   public boolean removeAll(Collection elements) {
      Intrinsics.checkNotNullParameter(elements, "elements");
      // backing.r() runs before the inherited bulk removal. That removal then works through this
      // view's iterator or its remove, which reaches removeEntry. retainAll keeps the same order.
      this.backing.r();
      return super.removeAll(elements);
   }

   @Override
   public boolean removeEntry(Map.Entry element) {
      Intrinsics.checkNotNullParameter(element, "element");
      return this.backing.m0(element);
   }

   @Override
   public boolean retainAll(Collection elements) {
      Intrinsics.checkNotNullParameter(elements, "elements");
      this.backing.r();
      return super.retainAll(elements);
   }
}
