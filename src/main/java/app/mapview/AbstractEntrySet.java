/*
 * Gives entry sets type-checked membership and removal. contains and remove accept any object and
 * return false for anything that is not a Map.Entry. Entries are passed on to containsEntry or
 * removeEntry, which subclasses supply.
 */
package app.mapview;


import kotlin.collections.AbstractMutableSet;
import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

public abstract class AbstractEntrySet extends AbstractMutableSet {
   public abstract boolean containsEntry(Map.Entry entry);

   public final boolean containsElement(Map.Entry element) {
      Intrinsics.checkNotNullParameter(element, "element");
      return this.containsEntry(element);
   }

   @Override
   public final boolean contains(Object o) {
      boolean result;
      // Null also fails the instanceof test, so it yields false here and never reaches the
      // not-null check in containsElement.
      if (o instanceof Map.Entry && this.containsElement((Map.Entry)o)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final boolean remove(Object o) {
      boolean result;
      if (o instanceof Map.Entry && this.removeEntry((Map.Entry)o)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public abstract boolean removeEntry(Map.Entry entry);
}
