/*
 * Measures wall-clock time against a fixed duration. The constructor turns minutes, seconds and
 * milliseconds into durationMillis, start records the current time, and isExpired compares the
 * time elapsed since then with that duration. Before start is called, startedAt is 0, so elapsed
 * time counts from the epoch. The Companion holds the unit conversions.
 */
package app.ui.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class CountdownTimer {
   private boolean started;
   private long startedAt;
   private long durationMillis;
   private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
   public static final CountdownTimer.Companion Companion = new CountdownTimer.Companion(null);

   public CountdownTimer(int minutes, int seconds, long millis) {
      // Example: 1 minute, 30 seconds and 500 millis give (60+30)*1000+500 = 90500; the minutes
      // and seconds part is computed in int before millis is added.
      durationMillis = (minutes * 60 + seconds) * 1000 + millis;
   }

   public CountdownTimer(int minutes, int seconds, long millis, int mask, DefaultConstructorMarker marker) {
      // Mask bits 1, 2 and 4 replace minutes, seconds and millis with 0; for example, mask 6 keeps
      // only minutes.
      this((mask & 1) != 0 ? 0 : minutes, (mask & 2) != 0 ? 0 : seconds, (mask & 4) != 0 ? 0L : millis);
   }

   /** Kotlin callers reach the companion's minutesToMillis as CountdownTimer.minutesToMillis. */
   public static long minutesToMillis(int minutes) {
      return Companion.minutesToMillis(minutes);
   }

   public final CountdownTimer start() {
      this.startedAt = System.currentTimeMillis();
      this.started = true;
      return this;
   }

   public final boolean isExpired() {
      // The comparison is strict, so at exactly durationMillis elapsed the timer is not yet
      // expired.
      return System.currentTimeMillis() - this.startedAt > this.durationMillis;
   }

   // Moves the start far into the past so the timer counts as expired.
   public final void reset() {
      this.startedAt = 1;
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final long minutesToMillis(int minutes) {
         // Example: 2 gives 2 * 60000 = 120000; hoursToMillis(3) gives 3 * 3600000 = 10800000.
         return (long)minutes * this.secondsToMillis(60);
      }

      public final long hoursToMillis(int hours) {
         return (long)hours * this.minutesToMillis(60);
      }

      public final long secondsToMillis(int seconds) {
         return (long)seconds * (long)1000;
      }

      private Companion() {
      }
   }
}
