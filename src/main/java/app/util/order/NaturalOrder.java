/*
 * Singleton comparator that orders Comparable values by their own compareTo. It is paired with
 * ReverseOrder, so reversed() on either one returns the other's shared instance rather than a
 * wrapper. compare casts both arguments to Comparable, so a value that is not Comparable fails
 * with ClassCastException, and null arguments are rejected by the parameter checks. The
 * thenComparing overrides only delegate to Comparator's default methods.
 */
package app.util.order;


import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

final class NaturalOrder implements Comparator {
   public static final NaturalOrder INSTANCE = new NaturalOrder();

   private NaturalOrder() {
   }

   public int compareNatural(Comparable a, Comparable b) {
      Intrinsics.checkNotNullParameter(a, "a");
      Intrinsics.checkNotNullParameter(b, "b");
      // For 1 and 2 this returns a negative value, so 1 sorts first.
      return a.compareTo(b);
   }

   @Override
   public int compare(Object first, Object second) {
      return compareNatural((Comparable) first, (Comparable) second);
   }

   @Override
   public final Comparator reversed() {
      return ReverseOrder.INSTANCE;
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
