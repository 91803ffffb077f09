/*
 * Builds a BetMap from an Iterable of Pairs in iteration order. It stores entries through
 * setValue, so a repeated key keeps its last value instead of throwing as BetMap's vararg
 * constructor does.
 */
package app.ui.state;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;

public abstract class PairMapKt {
   public static final BetMap toArrayMap(Iterable pairs) {
      Intrinsics.checkNotNullParameter(pairs, "<this>");
      BetMap map = new BetMap();

      Pair pair;
      // The body casts each element to a Pair, and the loop's update clause then stores it.
      for(Iterator iterator = pairs.iterator(); iterator.hasNext(); map.setValue(pair.component1(), pair.component2())) {
         pair = (Pair)iterator.next();
      }

      return map;
   }
}
