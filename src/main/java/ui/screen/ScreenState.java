/*
 * Mutable per-screen flags for one ScreenInfo, plus a Disposable hook that does nothing here.
 */
package ui.screen;

import app.ui.state.Disposable;

public class ScreenState implements Disposable {
   private boolean active;
   private boolean pending;
   private final ScreenInfo screenInfo;

   public ScreenState(ScreenInfo screenInfo) {
      this.screenInfo = screenInfo;
      // A new state starts pending and inactive, and callers change both through the setters.
      this.pending = true;
   }

   @Override
   public void dispose() {
   }

   public final ScreenInfo getScreenInfo() {
      return this.screenInfo;
   }

   public final boolean isActive() {
      return this.active;
   }

   public final boolean isPending() {
      return this.pending;
   }

   public final void setActive(boolean active) {
      this.active = active;
   }

   public final void setPending(boolean pending) {
      this.pending = pending;
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
