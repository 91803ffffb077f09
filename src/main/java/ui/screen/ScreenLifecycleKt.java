package ui.screen;

import androidx.lifecycle.m_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.w_2;

public abstract class ScreenLifecycleKt {
   /**
    * Runs screenDestroyedCallback only for ON_DESTROY and ignores every other event.
    */
   public static final void onScreenDestroyed(GameFragment fragment, final V4.a_2 screenDestroyedCallback) {
      fragment.G().a(new s_2() {
         @Override
         public void f(w_2 source, m_2.a_2 event) {
            switch(event) {
            case ON_DESTROY:
               screenDestroyedCallback.a();
               source.G().e(this);
               break;
            default:
               break;
            }
         }
      });
   }
}
