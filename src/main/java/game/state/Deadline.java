/*
 * Value type for a bet's auto-stop delay in milliseconds, with -1 as the no-deadline sentinel
 * shared through NONE.
 */
package game.state;

import kotlin.jvm.internal.DefaultConstructorMarker;


/**
 * Auto-stop deadline of a bet. -1 means no deadline; any other value must be at least 100.
 */
public final class Deadline {
   public static final Companion companion = new Companion(null);

   /**
    * Single instance reused for "no deadline" by the reader and by the Bet defaults.
    */
   private static final Deadline NONE = new Deadline(-1L);

   private final long millis;

   public Deadline(long millis) {
      this.millis = millis;
      // The field is assigned before the check, but a failing check throws, so no instance is
      // returned. For example, 50 and -5 throw, while -1 and 100 pass.
      if (millis != -1L && millis < 100L) {
         throw new IllegalArgumentException("Failed requirement.");
      }
   }

   public final long getMillis() {
      return millis;
   }

   /**
    * Compares the value rather than identity, so a separately built Deadline(-1) also reports
    * unset.
    */
   public final boolean isSet() {
      return millis != -1;
   }

   public static final Deadline getNone() {
     return NONE;
   }

   @Override
   public String toString() {
      return super.toString();
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }

      public final Deadline getNone() {
         return Deadline.getNone();
      }
   }
}
