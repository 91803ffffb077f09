package game.state;

import P4.EnumEntries;
import P4.EnumEntriesKt;

/**
 * Only PAID_OUT makes readBet read a payout and its time.
 */
public enum BetState {
   ACTIVE,
   PAID_OUT,
   FAILED;

   private static final EnumEntries<BetState> entries = EnumEntriesKt.a(values());
}
