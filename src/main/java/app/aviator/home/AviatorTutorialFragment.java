/*
 * Tutorial screen built on TutorialFragment. onAttach fetches the AviatorController from the
 * service locator, setupTutorial fills the tutorial controller's step list, and dismiss writes its
 * outcome back through the AviatorController. onAttach must therefore precede dismiss.
 */
package app.aviator.home;

import android.content.Context;

import app.aviator.AviatorController;
import app.bridge.CoreAppKt;
import app.resources3.IdRes;
import app.resources3.LayoutRes;
import app.tutorial.TutorialController;
import app.tutorial.TutorialFragment;
import app.tutorial.TutorialStep;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Three-step tutorial that starts in onResume. When dismissed, it clears the pending game and records
 * the tutorial as shown.
 */
public final class AviatorTutorialFragment extends TutorialFragment {

   private AviatorController aviator;

   @Override
   public void dismiss() {
      AviatorController current = this.aviator;
      AviatorController checked = current;
      if(current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("aviator");
         checked = null;
      }

      // Both writes go to the controller fetched in onAttach, and the pending game is cleared
      // before the shown flag is set.
      checked.setPendingGame(null);
      checked = this.aviator;
      current = checked;
      if(checked == null) {
         Intrinsics.throwUninitializedPropertyAccessException("aviator");
         current = null;
      }

      current.setTutorialShown(true);
   }

   @Override
   public void onAttach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      super.onAttach(context);
      this.aviator = CoreAppKt.getServiceLocator(context).getAviatorController();
   }

   @Override
   public void onResume() {
      super.onResume();
      // The guard keeps a repeated onResume from restarting a tutorial that is already under way.
      if(!this.getTutorial().isStarted()) {
         this.getTutorial().start();
      }

   }

   @Override
   public void setupTutorial(TutorialController tutorial) {
      Intrinsics.checkNotNullParameter(tutorial, "tutorial");
      // The list is cleared first, so a repeated setupTutorial replaces the steps rather than
      // appending duplicates. Each step pairs a layout with the id it is anchored to.
      ArrayList steps = tutorial.getSteps();
      steps.clear();
      steps.add(new TutorialStep(tutorial, LayoutRes.tutorial_first_step, IdRes.tutorial_first_anchor));
      steps.add(new TutorialStep(tutorial, LayoutRes.tutorial_second_step, IdRes.tutorial_second_anchor));
      steps.add(new TutorialStep(tutorial, LayoutRes.tutorial_third_step, IdRes.tutorial_third_anchor));
   }
}
