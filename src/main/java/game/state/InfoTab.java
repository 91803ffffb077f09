/*
 * Tabs of an info panel, each with a stable integer code and a title resource. getCode assigns 0
 * to 3 in declaration order, and fromCode reverses that mapping by scanning the values.
 */
package game.state;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.resources3.StyleRes;
import java.util.NoSuchElementException;

public enum InfoTab {
   TOP_BOOMS,
   TOP_PAYOUTS,
   MY_STATS,
   GAME_RULES;

   private static final EnumEntries<InfoTab> entries = EnumEntriesKt.enumEntries(values());
   public static final Companion companion = new Companion(null);

   /**
    * The codes are written out explicitly rather than taken from ordinal(), so reordering the
    * constants would not change them.
    */
   public final int getCode() {
      switch (this) {
         case TOP_BOOMS:
            return 0;
         case TOP_PAYOUTS:
            return 1;
         case MY_STATS:
            return 2;
         case GAME_RULES:
            return 3;
         default:
            throw new NoWhenBranchMatchedException();
      }
   }

   /**
    * Each tab maps to its own title resource id from StyleRes.
    */
   public final int getTitleRes() {
      switch (this) {
         case TOP_BOOMS:
            return StyleRes.topBoomsTitle;
         case TOP_PAYOUTS:
            return StyleRes.topPayoutsTitle;
         case MY_STATS:
            return StyleRes.myStatsTitle;
         case GAME_RULES:
            return StyleRes.gameRulesTitle;
         default:
            throw new NoWhenBranchMatchedException();
      }
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }

      /**
       * Linear scan over the four tabs. For example, fromCode(2) returns MY_STATS, while any code
       * outside 0..3 throws NoSuchElementException rather than returning null.
       */
      public final InfoTab fromCode(int code) {
         for (InfoTab tab : InfoTab.values()) {
            if (tab.getCode() == code) {
               return tab;
            }
         }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
      }
   }
}
