/*
 * Limit pair made of a count and a window length in milliseconds. The count must lie in 1..200,
 * while the window value is not checked.
 */
package game.state;

import kotlin.jvm.internal.DefaultConstructorMarker;


public final class Throttle {
   private final int count;
   private final long windowMillis;

   public Throttle(int count, long windowMillis) {
      this.count = count;
      this.windowMillis = windowMillis;
      if (!(1 <= count && count < 201)) {
         throw new IllegalArgumentException("Failed requirement.".toString());
      }
   }

   public final int getCount() {
      return count;
   }

   public final long getWindowMillis() {
      return windowMillis;
   }

   public Throttle(int count, long windowMillis, int mask, DefaultConstructorMarker marker) {
      // Bit 2 of the mask replaces the window with 0; for example, count 5 with mask 2 gives
      // Throttle(5, 0).
      this(count, (mask & 2) != 0 ? 0L : windowMillis);
   }
}
