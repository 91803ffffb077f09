/*
 * Round state for any non-paused phase, holding start and end values, the bets array and a result
 * time that is -1 when absent. Both the four-argument and the mask constructors supply -1 as that
 * default.
 */
package game.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


public final class RunningRound extends RoundState {
   private final long startedAt;
   private final long endsAt;
   /**
    * The array reference is stored and returned as is, so changes made through either reference
    * show through the other.
    */
   private final Bet[] bets;
   /**
    * Set from the trailing long only for rounds the reader decodes in POST_ROUND.
    */
   private final long resultAt;

   public RunningRound(RoundPhase gameState, long startedAt, long endsAt, Bet[] bets, long resultAt) {
      super(gameState, null);
      Intrinsics.checkNotNullParameter(gameState, "gameState");
      Intrinsics.checkNotNullParameter(bets, "bets");
      this.startedAt = startedAt;
      this.endsAt = endsAt;
      this.bets = bets;
      this.resultAt = resultAt;
   }

   public RunningRound(RoundPhase gameState, long startedAt, long endsAt, Bet[] bets, long resultAt, int mask, DefaultConstructorMarker marker) {
      // Bit 16 of the mask selects the default -1 for resultAt; other bits leave the arguments
      // unchanged.
      this(gameState, startedAt, endsAt, bets, (mask & 16) != 0 ? -1L : resultAt);
   }

   public RunningRound(RoundPhase gameState, long startedAt, long endsAt, Bet[] bets) {
      this(gameState, startedAt, endsAt, bets, -1L);
   }

   public final Bet[] getBets() {
      return bets;
   }

   public final long getResultAt() {
      return resultAt;
   }

   public final long getStartedAt() {
      return startedAt;
   }

   public final long getEndsAt() {
      return endsAt;
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
