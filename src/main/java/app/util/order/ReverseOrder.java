/*
 * Singleton comparator that gives the opposite of natural order by swapping the operands of
 * compareTo. Its reversed() returns NaturalOrder's instance, which closes the pair. compare casts
 * both arguments to Comparable, so other types fail with ClassCastException, and nulls are
 * rejected by the parameter checks. The thenComparing overrides only delegate to Comparator's
 * default methods.
 */
package app.util.order;


import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

final class ReverseOrder implements Comparator {
   public static final ReverseOrder INSTANCE = new ReverseOrder();

   private ReverseOrder() {
   }

   public int compareReverse(Comparable a, Comparable b) {
      Intrinsics.checkNotNullParameter(a, "a");
      Intrinsics.checkNotNullParameter(b, "b");
      // For 1 and 2 this evaluates 2.compareTo(1), which is positive, so 2 sorts before 1.
      return b.compareTo(a);
   }

   @Override
   public int compare(Object first, Object second) {
      return compareReverse((Comparable) first, (Comparable) second);
   }

   @Override
   public final Comparator reversed() {
      return NaturalOrder.INSTANCE;
   }

   @Override
   public Comparator thenComparing(Comparator comparator) {
      return Comparator.super.thenComparing(comparator);
   }

   @Override
   public Comparator thenComparingDouble(ToDoubleFunction function) {
      return Comparator.super.thenComparingDouble(function);
   }

   @Override
   public Comparator thenComparingInt(ToIntFunction function) {
      return Comparator.super.thenComparingInt(function);
   }

   @Override
   public Comparator thenComparingLong(ToLongFunction function) {
      return Comparator.super.thenComparingLong(function);
   }

   @Override
   public Comparator thenComparing(Function function) {
      return Comparator.super.thenComparing(function);
   }

   @Override
   public Comparator thenComparing(Function function, Comparator comparator) {
      return Comparator.super.thenComparing(function, comparator);
   }
}
