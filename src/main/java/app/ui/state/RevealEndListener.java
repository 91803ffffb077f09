package app.ui.state;

import android.animation.Animator;

public final class RevealEndListener implements Animator.AnimatorListener {
   final V4.a_2 onEndAction;

   public RevealEndListener(V4.a_2 onEndAction) {
      this.onEndAction = onEndAction;
   }

   @Override
   public void onAnimationCancel(Animator animation) {
   }

   /**
    * Animator calls onAnimationEnd after a cancel as well, so onEndAction runs in either case.
    */
   @Override
   public void onAnimationEnd(Animator animation) {
      this.onEndAction.a();
   }

   @Override
   public void onAnimationRepeat(Animator animation) {
   }

   @Override
   public void onAnimationStart(Animator animation) {
   }
}
