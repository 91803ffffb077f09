package app.zalnovio.screens.infos;

import ui.screen.ScreenInfo;

/**
 * The lobby (home) screen. There is one, so every create() gives the same instance and screens
 * compare by identity.
 */
public final class HomeScreenInfo implements ScreenInfo {
   public static final HomeScreenInfo instance = new HomeScreenInfo();

   private HomeScreenInfo() {
   }

   public final HomeScreenInfo create() {
      return this;
   }

   @Override
   public String toString() {
      return "HomeScreenInfo";
   }
}
