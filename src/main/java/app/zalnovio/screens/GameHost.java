/*
 * Screen navigator that also exposes the game store and the player store, and cancels games by id.
 */
package app.zalnovio.screens;

import app.navigation.GameStore;
import app.portal2.ScreenNavigator;
import app.sidebar2.SidebarScreen;

public interface GameHost extends ScreenNavigator {
   GameStore getGameStore();

   SidebarScreen getPlayerStore();

   void cancelGames(long[] gameIds);
}
