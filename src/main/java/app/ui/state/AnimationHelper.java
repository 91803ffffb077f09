/*
 * Runs a corner-anchored circular reveal or hide on a view and sets fade durations on state-list
 * drawables, all through the single Instance.
 */
package app.ui.state;

import kotlin.jvm.functions.Function0;
import android.animation.Animator;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class AnimationHelper {
   public static final AnimationHelper Instance = new AnimationHelper();

   private AnimationHelper() {
   }

   public final void circularReveal(View view, boolean fromOrToCenter, int gravity, Function0 onEndAction) {
      // The gravity picks the corner the reveal starts from.
      int cx;
      // Left gravity (0x03) puts the centre at x 0 and top gravity (0x30) puts it at y 0.
      // Otherwise the centre sits on the right or bottom edge.
      if ((gravity & 3) == 3) {
         cx = 0;
      } else {
         cx = view.getWidth();
      }

      int cy;
      if ((gravity & 0x30) == 48) {
         cy = 0;
      } else {
         cy = view.getHeight();
      }

      int width = view.getWidth();
      int height = view.getHeight();
      // The full diagonal reaches the opposite corner from any start corner; for example, 300 by
      // 400 pixels gives 500.
      float radius = (float)Math.sqrt((double)(width * width + height * height));
      // True grows the circle from 0 to the diagonal to reveal the view; false shrinks it to 0 to
      // hide it.
      Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, fromOrToCenter ? 0.0F : radius, fromOrToCenter ? radius : 0.0F);
      animator.addListener(new RevealEndListener(onEndAction));
      animator.start();
   }

   public final void setFadeDuration(StateListDrawable drawable, int ms) {
      this.setFadeDurations(drawable, ms, ms);
   }

   public final void setFadeDurations(StateListDrawable drawable, int enterMs, int exitMs) {
      drawable.setEnterFadeDuration(enterMs);
      drawable.setExitFadeDuration(exitMs);
   }
}
