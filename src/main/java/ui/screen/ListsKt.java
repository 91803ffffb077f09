/*
 * Copies an iterable into a new ArrayList with one position replaced or removed, leaving the
 * source as it was. A position that matches no element gives a plain copy.
 */
package ui.screen;


import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.List;

public abstract class ListsKt {
   private static final List replaceAtImpl(Iterable iterable, int index, Object replacement) {
      // Presizes to the collection's size, or to 10 when the iterable is not a Collection.
      ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
      int position = 0;

      for (Object item : iterable) {
         int next = position + 1;
         // Index overflow guard.
         if (position < 0) {
            // The position turns negative only after passing Integer.MAX_VALUE items, and
            // throwIndexOverflow then throws.
            CollectionsKt.throwIndexOverflow();
         }

         // With index 1, [a, b, c] becomes [a, x, c].
         if (position == index) {
            item = replacement;
         }

         list.add(item);
         position = next;
      }

      return list;
   }

   private static final List removeAtImpl(Iterable iterable, int index) {
      ArrayList list = new ArrayList();
      int position = 0;

      for (Object item : iterable) {
         int next = position + 1;
         // Index overflow guard.
         if (position < 0) {
            CollectionsKt.throwIndexOverflow();
         }

         // With index 1, [a, b, c] becomes [a, c].
         if (position != index) {
            list.add(item);
         }

         position = next;
      }

      return list;
   }

   public static final List replaceAt(Iterable iterable, int index, Object replacement) {
      return replaceAtImpl(iterable, index, replacement);
   }

   public static final List removeAt(Iterable iterable, int index) {
      return removeAtImpl(iterable, index);
   }
}
