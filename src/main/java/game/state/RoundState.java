/*
 * Abstract base that holds the round phase; PausedState and RunningRound extend it through the
 * marker constructor.
 */
package game.state;

import kotlin.jvm.internal.DefaultConstructorMarker;


public abstract class RoundState {
   private final RoundPhase phase;

   public RoundState(RoundPhase phase, DefaultConstructorMarker marker) {
      this(phase);
   }

   public final RoundPhase getPhase() {
      return phase;
   }

   private RoundState(RoundPhase phase) {
      this.phase = phase;
   }
}
