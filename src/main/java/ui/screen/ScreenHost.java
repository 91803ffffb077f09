/*
 * Contract for attaching screens, reading the active one and reporting a change with enter and
 * exit animations. It also provides a helper that fills in default animation ids.
 */
package ui.screen;

public interface ScreenHost {
   void attachScreen(GameFragment fragment, ScreenInfo screenInfo);

   GameFragment getActiveScreen();

   void notifyChanged(GameFragment fragment, ScreenInfo screenInfo, int enterAnim, int exitAnim);

   public abstract static class DefaultImpls {
      /**
       * Mask bit 4 zeroes enterAnim and bit 8 zeroes exitAnim, so mask 12 calls notifyChanged with
       * both set to 0. Any non-null superMarker throws instead.
       */
      public static void callWithDefaults(ScreenHost host, GameFragment fragment, ScreenInfo screenInfo, int enterAnim, int exitAnim, int defaultsMask, Object superMarker) {
         if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: switch");
         } else {
            if ((defaultsMask & 4) != 0) {
               enterAnim = 0;
            }

            if ((defaultsMask & 8) != 0) {
               exitAnim = 0;
            }

            host.notifyChanged(fragment, screenInfo, enterAnim, exitAnim);
         }
      }
   }
}
