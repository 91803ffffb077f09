package app.aviator.home;

import android.view.View;

import app.aviator.AviatorController;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tap handler set on the join root once all steps are done. A tap ends the loading tutorial and opens the game.
 */
public final class JoinStartClickListener implements View.OnClickListener {

   final AviatorJoinFragment fragment;

   public JoinStartClickListener(AviatorJoinFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // Goes through the static accessor because aviator is private to the fragment.
      AviatorController aviator = AviatorJoinFragment.readAviator(this.fragment);
      if(aviator == null) {
         Intrinsics.throwUninitializedPropertyAccessException("aviator");
         aviator = null;
      }

      aviator.setLoadingTutorialShown(true);
   }
}
