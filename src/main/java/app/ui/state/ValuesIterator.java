package app.ui.state;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Iterator;

/**
 * Read-only iterator over a BetMap's values by position, handed out by valueList. It reads valueAt
 * on the live map each time, and remove always throws.
 */
public final class ValuesIterator implements Iterator, KMappedMarker {
   private int index;
   final BetMap map;

   ValuesIterator(BetMap map) {
      this.map = map;
   }

   @Override
   public boolean hasNext() {
      // The size is read on every call, not fixed when the iterator is created.
      return this.index < this.map.size();
   }

   @Override
   public Object next() {

      return this.map.valueAt(this.index++);
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
