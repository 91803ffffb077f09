package tournament.register;

import androidx.lifecycle.ViewModel;
import java.util.HashMap;

/**
 * Activity-scoped memory of the tab chosen on each tournament screen, keyed by tournament id, so
 * a recreated screen opens on the same tab.
 */
public final class TournamentsViewModel extends ViewModel {
   private final HashMap<Long, String> selectedTabs = new HashMap<>();

   public final void selectTab(long tournamentId, String tab) {
      this.selectedTabs.put(tournamentId, tab);
   }

   /**
    * The saved tab, or null when none was chosen for this tournament.
    */
   public final String getSelectedTab(long tournamentId) {
      return this.selectedTabs.get(tournamentId);
   }

   public final String findStartTab(long tournamentId) {
      return getSelectedTab(tournamentId);
   }

   /**
    * Forgets the tournament's saved tab.
    */
   public final void leaveTournament(long tournamentId) {
      this.selectedTabs.remove(tournamentId);
   }
}
