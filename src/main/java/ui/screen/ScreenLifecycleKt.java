/*
 * Runs a callback once, when a fragment's own lifecycle, not its view's, reaches ON_DESTROY.
 */
package ui.screen;

import kotlin.jvm.functions.Function0;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class ScreenLifecycleKt {
   public static final void onScreenDestroyed(GameFragment fragment, final Function0 screenDestroyedCallback) {
      fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
         @Override
         public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            switch(event) {
            case ON_DESTROY:
               screenDestroyedCallback.invoke();
               // Removing the observer right after the call drops its hold on the callback.
               source.getLifecycle().removeObserver(this);
               break;
            default:
               break;
            }
         }
      });
   }
}
