/*
 * Runs a given action when an animator ends, and the other callbacks do nothing. Android also
 * calls onAnimationEnd after a cancel, so the action runs either way.
 */
package app.ui.state;

import kotlin.jvm.functions.Function0;
import android.animation.Animator;

public final class RevealEndListener implements Animator.AnimatorListener {
   final Function0 onEndAction;

   public RevealEndListener(Function0 onEndAction) {
      this.onEndAction = onEndAction;
   }

   @Override
   public void onAnimationCancel(Animator animation) {
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      this.onEndAction.invoke();
   }

   @Override
   public void onAnimationRepeat(Animator animation) {
   }

   @Override
   public void onAnimationStart(Animator animation) {
   }
}
