package ui.screen;

import navigation.NavigationScreens;

public interface ScreenInfo {
   ScreenInfo.Companion Companion = ScreenInfo.Companion.INSTANCE;

   static ScreenInfo center() { return Companion.center(); }
   static ScreenInfo left() { return Companion.left(); }
   static ScreenInfo right() { return Companion.right(); }
   static ScreenInfo root() { return Companion.bottomScreen(); }
   static ScreenInfo empty() { return Companion.empty(); }

   /**
    * Holds three fixed instances. Each accessor always returns the same object, so screens can be
    * compared by identity.
    */
   final class Companion {
      static final ScreenInfo.Companion INSTANCE = new ScreenInfo.Companion();
      /**
       * Keeps the default Object toString, so these print only a class name and hash.
       */
      private static final ScreenInfo rightScreen = new ScreenInfo() {
         @Override
         public String toString() {
            return super.toString();
         }
      };
      private static final ScreenInfo leftScreen = new ScreenInfo() {
         @Override
         public String toString() {
            return super.toString();
         }
      };
      private static final ScreenInfo centerScreen = new ScreenInfo() {
         @Override
         public String toString() {
            return super.toString();
         }
      };

      /** No screen: the current screen before any is selected and after the selected tab is removed. */
      private static final ScreenInfo emptyScreen = new ScreenInfo() {
         @Override
         public String toString() {
            return super.toString();
         }
      };

      private Companion() {
      }

      /**
       * The bottom pinned screen (the sidebar puts a spacer before its tab): the default screen,
       * the lobby. Kotlin reads it as root().
       */
      public final ScreenInfo bottomScreen() {
         return NavigationScreens.INSTANCE.getDefaultScreen();
      }

      public final ScreenInfo empty() {
         return emptyScreen;
      }

      public final ScreenInfo center() {
         return centerScreen;
      }

      public final ScreenInfo left() {
         return leftScreen;
      }

      public final ScreenInfo right() {
         return rightScreen;
      }
   }
}
