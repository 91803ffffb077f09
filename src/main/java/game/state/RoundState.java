package game.state;

import W4.DefaultConstructorMarker;

/**
 * Base for PausedState and RunningRound; the phase is fixed at construction.
 */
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
