package app.ui.state;

import W4.n_2;
import java.util.Iterator;

public abstract class PairMapKt {
   public static final BetMap toArrayMap(Iterable pairs) {
      n_2.f(pairs, "<this>");
      BetMap map = new BetMap();

      H4.n_2 pair;
      // Pairs are stored in iteration order with setValue. Unlike the vararg BetMap constructor, a
      // repeated key does not throw.
      for(Iterator iterator = pairs.iterator(); iterator.hasNext(); map.setValue(pair.a(), pair.b())) {
         pair = (H4.n_2)iterator.next();
      }

      return map;
   }
}
