package ui.screen;

public interface ScreenCallback {
   /**
    * Registers a listener; this interface offers no way to remove it.
    */
   void addListener(V4.l_2 listener);
}
