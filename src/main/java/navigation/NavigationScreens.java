package navigation;

import app.zalnovio.screens.infos.HomeScreenInfo;
import ui.screen.ScreenInfo;

/**
 * The screen the navigator starts with and the sidebar's default item: the lobby.
 */
public final class NavigationScreens {
   public static final NavigationScreens INSTANCE = new NavigationScreens();

   private NavigationScreens() {
   }

   public final ScreenInfo getDefaultScreen() {
      return HomeScreenInfo.instance;
   }
}
