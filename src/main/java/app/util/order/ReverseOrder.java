package app.util.order;

import W4.n_2;

import j$.util.Comparator$_CC;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

/**
 * Singleton comparator in descending natural order. It swaps the operands rather than negating the
 * result, which avoids trouble when compareTo returns Integer.MIN_VALUE.
 */
final class ReverseOrder implements Comparator, j$.util.Comparator {
   public static final ReverseOrder INSTANCE = new ReverseOrder();

   private ReverseOrder() {
   }

   public int compareReverse(Comparable a, Comparable b) {
      n_2.f(a, "a");
      n_2.f(b, "b");
      return b.compareTo(a);
   }

   @Override
   public int compare(Object first, Object second) {
      return compareReverse((Comparable) first, (Comparable) second);
   }

   @Override
   public final Comparator reversed() {
      // Returns the natural-order singleton, so the two classes reverse into each other without
      // allocating.
      return NaturalOrder.INSTANCE;
   }

   @Override
   public Comparator thenComparing(Comparator comparator) {
      // Forwards to the shared default implementation, so chained comparators apply after this
      // descending order.
      return Comparator$_CC.$default$thenComparing(this, comparator);
   }

   @Override
   public Comparator thenComparingDouble(ToDoubleFunction function) {
      return Comparator$_CC.$default$thenComparingDouble(this, function);
   }

   @Override
   public Comparator thenComparingInt(ToIntFunction function) {
      return Comparator$_CC.$default$thenComparingInt(this, function);
   }

   @Override
   public Comparator thenComparingLong(ToLongFunction function) {
      return Comparator$_CC.$default$thenComparingLong(this, function);
   }

   @Override
   public Comparator thenComparing(Function function) {
      return Comparator$_CC.$default$thenComparing(this, function);
   }

   @Override
   public Comparator thenComparing(Function function, Comparator comparator) {
      return Comparator$_CC.$default$thenComparing(this, function, comparator);
   }
}
