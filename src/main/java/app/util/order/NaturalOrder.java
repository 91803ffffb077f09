package app.util.order;

import W4.n_2;

import j$.util.Comparator$_CC;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

/**
 * Singleton comparator using the elements' own compareTo. Each element must be Comparable, or the
 * cast throws ClassCastException.
 */
final class NaturalOrder implements Comparator, j$.util.Comparator {
   public static final NaturalOrder INSTANCE = new NaturalOrder();

   private NaturalOrder() {
   }

   public int compareNatural(Comparable a, Comparable b) {
      n_2.f(a, "a");
      n_2.f(b, "b");
      return a.compareTo(b);
   }

   @Override
   public int compare(Object first, Object second) {
      return compareNatural((Comparable) first, (Comparable) second);
   }

   @Override
   public final Comparator reversed() {
      // Returns the shared reverse singleton instead of making a wrapper, so reversing twice gives
      // back INSTANCE.
      return ReverseOrder.INSTANCE;
   }

   @Override
   public Comparator thenComparing(Comparator comparator) {
      // The chaining overrides forward to the shared default implementations, so both Comparator
      // interfaces behave the same.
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
