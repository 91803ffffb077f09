package app.zalnovio.screens.infos;

import ui.screen.ScreenInfo;

/**
 * The screen the navigator starts with: the lobby.
 */
public final class StartScreens {
   private StartScreens() {
   }

   public static final ScreenInfo start() {
      return HomeScreenInfo.instance;
   }
}
