package app.ui.state;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;


public final class BetMap extends androidx.collection.SimpleArrayMap {
   public BetMap() {

   }

   // Throws instead of returning null for a missing key.
   @Override
   public Object get(Object key) {
      Object value = super.get(key);
      if (value != null) {
         return value;
      } else {
         throw new IllegalArgumentException(
            String.valueOf(key));
      }
   }

   public final void forEachEntry(Function2 action) {
      Intrinsics.checkNotNullParameter(action, "action");
      int i = 0;

      // The size is read once before the loop, so the action must not add or remove entries.
      for(int size = this.size(); i < size; ++i) {
         action.invoke(this.keyAt(i), this.valueAt(i));
      }

   }

   public final Object getOrPut(Object key, Function0 generator) {
      Intrinsics.checkNotNullParameter(generator, "generator");
      Object value = this.getOrNull(key);
      // A stored null counts as missing. The generator runs again, and its result, even null, is
      // stored.
      if (value == null) {
         Object answer = generator.invoke();
         this.put(key, answer);
         return answer;
      } else {
         return value;
      }
   }

   public final Object getOrNull(Object key) {
      return super.get(key);
   }

   public final Iterable keyList() {
      // Each call returns a fresh Iterable. Its iterators read the live map by position.
      final class KeyIterable implements Iterable, KMappedMarker {
         @Override
         public KeysIterator iterator() {
            return new KeysIterator(BetMap.this);
         }
      }
      return new KeyIterable();
   }

   public final Object setValue(Object key, Object value) {
      return this.put(key, value);
   }

   public final Iterable valueList() {
      final class ValueIterable implements Iterable, KMappedMarker {
         @Override
         public ValuesIterator iterator() {
            return new ValuesIterator(BetMap.this);
         }
      }
      return new ValueIterable();
   }

   // Rejects duplicate keys.
   public BetMap(Pair... items) {
      // Capacity is pre-sized to items.length. A key given twice throws IllegalArgumentException
      // naming that key.
      super(items.length);
      Intrinsics.checkNotNullParameter(items, "items");

      for (Pair pair : items) {
         if (this.put(pair.getFirst(), pair.getSecond()) != null) {
            String key = String.valueOf(pair.getFirst());
            throw new IllegalArgumentException(key.toString());
         }
      }

   }

   public BetMap(int size, Function1 supplier) {
      super(size);
      Intrinsics.checkNotNullParameter(supplier, "supplier");
      int i = 0;

      for(int count = size; i < count; ++i) {

         // The supplier is called with 0 to size-1 in order. A repeated key is not rejected here.
         Pair pair = (Pair) supplier.invoke(i);
         this.setValue(pair.getFirst(), pair.getSecond());
      }

   }
}
