package game.state;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One finished round in the history list: its end multiplier, its number, and the stake and
 * payout summed over the player's own bets (unsigned values, see UnsignedLong).
 */
public final class RoundSummary {
   private final long multiplier;
   private final long number;
   private final long stake;
   private final long payout;

   private RoundSummary(long multiplier, long number, long stake, long payout) {
      this.multiplier = multiplier;
      this.number = number;
      this.stake = stake;
      this.payout = payout;
   }

   /**
    * The marker is ignored; callers pass null for it.
    */
   public RoundSummary(long multiplier, long number, long stake, long payout, DefaultConstructorMarker marker) {
      this(multiplier, number, stake, payout);
   }

   public final long getMultiplier() {
      return multiplier;
   }

   public final long getNumber() {
      return number;
   }

   /**
    * The round's id, which is its number; history requests count back from it.
    */
   public final long getRoundId() {
      return number;
   }

   public final long getStake() {
      return stake;
   }

   public final long getPayout() {
      return payout;
   }

   @Override
   public String toString() {
      return "RoundSummary(multiplier=" + multiplier + ", number=" + number + ", stake=" + stake + ", payout=" + payout + ')';
   }
}
