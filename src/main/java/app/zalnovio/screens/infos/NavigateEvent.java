package app.zalnovio.screens.infos;

import ui.screen.ScreenInfo;

/**
 * The screen of one tournament. Two instances with the same tournament id stand for the same
 * screen, so the navigator can find an open tournament by building a new one.
 */
public final class NavigateEvent implements ScreenInfo {
   private final long tournamentId;

   public NavigateEvent(long tournamentId) {
      this.tournamentId = tournamentId;
   }

   public final long getTournamentId() {
      return this.tournamentId;
   }

   /**
    * The tournament id, under the name the tournament screen reads.
    */
   public final long getId() {
      return this.tournamentId;
   }

   @Override
   public boolean equals(Object other) {
      return this == other || other instanceof NavigateEvent && ((NavigateEvent) other).tournamentId == this.tournamentId;
   }

   @Override
   public int hashCode() {
      return Long.hashCode(this.tournamentId);
   }

   @Override
   public String toString() {
      return "NavigateEvent(tournamentId=" + this.tournamentId + ")";
   }
}
