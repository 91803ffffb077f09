package app.ui.state;

import W4.n_2;

public final class BetMap extends t.g_2 {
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

   public final void forEachEntry(V4.p_2 action) {
      n_2.f(action, "action");
      int i = 0;

      // The size is read once before the loop, so the action must not add or remove entries.
      for(int size = this.size(); i < size; ++i) {
         action.l(this.i(i), this.m(i));
      }

   }

   public final Object getOrPut(Object key, V4.a_2 generator) {
      n_2.f(generator, "generator");
      Object value = this.getOrNull(key);
      // A stored null counts as missing. The generator runs again, and its result, even null, is
      // stored.
      if (value == null) {
         Object answer = generator.a();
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
      final class KeyIterable implements Iterable, X4.a_2 {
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
      final class ValueIterable implements Iterable, X4.a_2 {
         @Override
         public ValuesIterator iterator() {
            return new ValuesIterator(BetMap.this);
         }
      }
      return new ValueIterable();
   }

   // Rejects duplicate keys.
   public BetMap(H4.n_2... items) {
      // Capacity is pre-sized to items.length. A key given twice throws IllegalArgumentException
      // naming that key.
      super(items.length);
      n_2.f(items, "items");

      for (H4.n_2 pair : items) {
         if (this.put(pair.c(), pair.d()) != null) {
            String key = String.valueOf(pair.c());
            throw new IllegalArgumentException(key.toString());
         }
      }

   }

   public BetMap(int size, V4.l_2 supplier) {
      super(size);
      n_2.f(supplier, "supplier");
      int i = 0;

      for(int count = size; i < count; ++i) {

         // The supplier is called with 0 to size-1 in order. A repeated key is not rejected here.
         H4.n_2 pair = (H4.n_2) supplier.o(i);
         this.setValue(pair.c(), pair.d());
      }

   }
}
