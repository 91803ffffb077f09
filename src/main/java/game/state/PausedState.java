/*
 * Round state for the PAUSED phase, carrying the reason string that RoundStateReaderKt reads right
 * after the phase. The constructor rejects a null phase or message.
 */
package game.state;

import kotlin.jvm.internal.Intrinsics;


public final class PausedState extends RoundState {
   private final String reason;

   public PausedState(RoundPhase gameState, String msg) {
      super(gameState, null);
      Intrinsics.checkNotNullParameter(gameState, "gameState");
      Intrinsics.checkNotNullParameter(msg, "msg");
      this.reason = msg;
   }

   public final String getReason() {
      return reason;
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
