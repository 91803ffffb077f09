/*
 * Lifecycle states of a bet; in the bet reader only PAID_OUT adds fields to decode.
 */
package game.state;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


public enum BetState {
   ACTIVE,
   PAID_OUT,
   FAILED;

   private static final EnumEntries<BetState> entries = EnumEntriesKt.enumEntries(values());
}
