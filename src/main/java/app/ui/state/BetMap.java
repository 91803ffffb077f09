/*
 * An array-backed map built on SimpleArrayMap with helpers for Kotlin callers. get throws when a
 * key is missing, while getOrNull and getOrPut allow a missing key. forEachEntry, keyList and
 * valueList walk entries by index through keyAt and valueAt; the two lists hand out KeysIterator
 * and ValuesIterator bound to this live map. The constructors fill the map either from pairs,
 * throwing on a repeated key, or from a supplier called once per index, where a repeated key
 * overwrites.
 */
package app.ui.state;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;


public class BetMap<K, V> extends androidx.collection.SimpleArrayMap<K, V> {
   public BetMap() {

   }

   // Throws instead of returning null for a missing key.
   @Override
   @androidx.annotation.NonNull
   public V get(Object key) {
      // super.get returns null both for an absent key and for a key stored with a null value, so
      // both cases throw here, with the key's string form as the message.
      V value = super.get(key);
      if (value != null) {
         return value;
      } else {
         throw new IllegalArgumentException(
            String.valueOf(key));
      }
   }

   public final void forEachEntry(Function2<? super K, ? super V, kotlin.Unit> action) {
      Intrinsics.checkNotNullParameter(action, "action");
      int i = 0;

      // The size is read once before the loop, so entries that action adds are not visited.
      for(int size = this.size(); i < size; ++i) {
         action.invoke(this.keyAt(i), this.valueAt(i));
      }

   }

   public final V getOrPut(K key, Function0<? extends V> generator) {
      Intrinsics.checkNotNullParameter(generator, "generator");
      // A key stored with a null value counts as missing here, so generator runs again and its
      // result replaces that null.
      V value = this.getOrNull(key);
      if (value == null) {
         V answer = generator.invoke();
         this.put(key, answer);
         return answer;
      } else {
         return value;
      }
   }

   public final V getOrNull(Object key) {
      return super.get(key);
   }

   /**
    * Each call returns a new Iterable, and each of its iterators starts at index 0 of the map as
    * it is when iterated.
    */
   public final Iterable<K> keyList() {
      final class KeyIterable implements Iterable, KMappedMarker {
         @Override
         public KeysIterator iterator() {
            return new KeysIterator(BetMap.this);
         }
      }
      return new KeyIterable();
   }

   public final V setValue(K key, V value) {
      return this.put(key, value);
   }

   public final Iterable<V> valueList() {
      final class ValueIterable implements Iterable, KMappedMarker {
         @Override
         public ValuesIterator iterator() {
            return new ValuesIterator(BetMap.this);
         }
      }
      return new ValueIterable();
   }

   // Rejects duplicate keys.
   public BetMap(Pair<? extends K, ? extends V>... items) {
      // The map's capacity is set to the number of pairs.
      super(items.length);
      Intrinsics.checkNotNullParameter(items, "items");

      for (Pair<? extends K, ? extends V> pair : items) {
         // put returns the previous value, so pairs (a,1),(a,2) throw "a". A key repeated after a
         // pair with a null value is not caught, because put returns that null.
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

         // supplier receives each index 0..size-1 boxed as an Integer and must return a Pair; a
         // repeated key keeps the later value.
         Pair pair = (Pair) supplier.invoke(i);
         this.setValue((K) pair.getFirst(), (V) pair.getSecond());
      }

   }
}
