package ui.screen;

public interface ScreenInfo {
   ScreenInfo.Companion Companion = ScreenInfo.Companion.INSTANCE;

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

      private Companion() {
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
