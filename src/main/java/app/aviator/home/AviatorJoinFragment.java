/*
 * Loading screen shown while a join session runs. onAttach takes the AviatorController from the
 * service locator and reuses its session or creates one. onCreateView inflates the compact or full
 * layout, and onViewCreated colors the progress bar and draws the first progress. While resumed,
 * the fragment observes the session's state scope as a Listener. updateProgress redraws the bar,
 * and showFailure swaps the bar for the controller's last message. When the step count equals the
 * attempt count, the full layout arms a tap-to-start handler after a short delay; otherwise the
 * loading tutorial is marked shown at once.
 */
package app.aviator.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.aviator.AviatorController;
import app.aviator.AviatorController.Listener;
import app.aviator.AviatorController.Session;
import app.bridge.CoreAppKt;
import app.prefs.BoolOption;
import app.resources3.IdRes;
import app.resources3.LayoutRes;
import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;
import app.bridge.ColorIds;
import app.screen.BaseScreenFragment.ViewIdProperty;

import com.fenbeza.portal.view.ProgressBar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import ui.screen.GameFragment;

public final class AviatorJoinFragment extends GameFragment<BoolOption> implements Listener {

   /**
    * Property metadata for the three ViewIdProperty delegates; indices 0, 1 and 2 belong to
    * progressBar, failedMsg and tapToStart, and the getters below must keep using those indices.
    */
   static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(AviatorJoinFragment.class, "progressBar", "getProgressBar()Lcom/fenbeza/portal/view/ProgressBar;", 0)), Reflection.property1(new PropertyReference1Impl(AviatorJoinFragment.class, "failedMsg", "getFailedMsg()Landroid/widget/TextView;", 0)), Reflection.property1(new PropertyReference1Impl(AviatorJoinFragment.class, "tapToStart", "getTapToStart()Landroid/view/View;", 0))};
   private final ViewIdProperty progressBar = new ViewIdProperty(IdRes.progress_bar);
   private final ViewIdProperty failedMsg = new ViewIdProperty(IdRes.failed_msg);
   private final ViewIdProperty tapToStart = new ViewIdProperty(IdRes.tap_to_start);
   private AviatorController aviator;
   /**
    * Taken from the controller when it already holds a session, so a recreated fragment attaches
    * to that session instead of creating another.
    */
   private Session joinWizard;
   /**
    * Copied from the controller's isDisposed at attach time; it selects the layout and, when true,
    * rules out the tap-to-start path.
    */
   private boolean compactLayout;
   private View root;
   /**
    * Makes onBackPressed finish the session and close the screen at most once per fragment
    * instance.
    */
   private boolean joinStarted;

   public AviatorJoinFragment() {
      super(0, 1, (DefaultConstructorMarker)null);
   }

   // Accessors for the click listener and the delayed runnable.
   public static final View readRoot(AviatorJoinFragment fragment) {
      return fragment.root;
   }

   public static final View readTapToStart(AviatorJoinFragment fragment) {
      return fragment.getTapToStart();
   }

   private final TextView getFailedMsg() {
      return (TextView)this.failedMsg.getValue(this, $$delegatedProperties[1]);
   }

   private final ProgressBar getProgressBar() {
      return (ProgressBar)this.progressBar.getValue(this, $$delegatedProperties[0]);
   }

   private final View getTapToStart() {
      return this.tapToStart.getValue(this, $$delegatedProperties[2]);
   }

   public static final AviatorController readAviator(AviatorJoinFragment fragment) {
      return fragment.aviator;
   }

   public static final ProgressBar readProgressBar(AviatorJoinFragment fragment) {
      return fragment.getProgressBar();
   }

   @Override
   public void onAttach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      super.onAttach(context);
      // Every later member reads aviator or joinWizard, so onAttach must have run before any of
      // them.
      AviatorController aviator = CoreAppKt.getServiceLocator(context).getAviatorController();
      this.aviator = aviator;
      AviatorController checked = null;
      if(aviator == null) {
         Intrinsics.throwUninitializedPropertyAccessException("aviator");
         aviator = null;
      }

      // A null session makes the controller create a new one, which is then kept in joinWizard.
      Session session = aviator.getSession();
      if(session == null) {
         AviatorController current = this.aviator;
         if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aviator");
            current = null;
         }

         session = current.createSession();
      }

      this.joinWizard = session;
      AviatorController current = this.aviator;
      if(current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("aviator");
      } else {
         checked = current;
      }

      this.compactLayout = checked.isDisposed();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      int layout;
      // The layout choice is fixed by compactLayout from onAttach; attachToRoot false leaves
      // attaching the view to the fragment manager.
      if(this.compactLayout) {
         layout = LayoutRes.aviator_join_compact;
      } else {
         layout = LayoutRes.aviator_join;
      }

      return inflater.inflate(layout, container, false);
   }

   @Override
   public void onResume() {
      super.onResume();
      Session session = this.joinWizard;
      if(session == null) {
         Intrinsics.throwUninitializedPropertyAccessException("joinWizard");
         session = null;
      }

      // Paired with the removal in onPause: progress reaches the screen while it shows.
      session.getStateScope().addObserver(this);
   }

   @Override
   public void onPause() {
      super.onPause();
      Session session = this.joinWizard;
      if(session == null) {
         Intrinsics.throwUninitializedPropertyAccessException("joinWizard");
         session = null;
      }

      session.getStateScope().removeObserver(this);
   }

   @Override
   public void onViewCreated(View view, Bundle bundle) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, bundle);
      // Kept for updateProgress and the delayed runnable, which post to this view and later set
      // its click listener.
      this.root = view;
      ProgressBar bar = this.getProgressBar();
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      // Fill and track colors are both resolved through a wrapped color context and applied in one
      // setColors call.
      int fillColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorIds.progress_fill);
      Context trackContext = view.getContext();
      Intrinsics.checkNotNullExpressionValue(trackContext, "getContext(...)");
      bar.setColors(fillColor, ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(trackContext), ColorIds.progress_track));
      // Draws the session's current progress immediately instead of waiting for a state event.
      this.updateProgress();
   }

   @Override
   public void showFailure() {
      // INVISIBLE keeps the bar's space in the layout while the failure message is shown in its
      // place.
      this.getProgressBar().setVisibility(View.INVISIBLE);
      TextView message = this.getFailedMsg();
      AviatorController aviator = this.aviator;
      if(aviator == null) {
         Intrinsics.throwUninitializedPropertyAccessException("aviator");
         aviator = null;
      }

      message.setText(aviator.getLastMessage());
      this.getFailedMsg().setVisibility(View.VISIBLE);
   }

   @Override
   public void updateProgress() {
      Session session = this.joinWizard;
      if(session == null) {
         Intrinsics.throwUninitializedPropertyAccessException("joinWizard");
         session = null;
      }

      float step = (float)session.getStep();
      session = this.joinWizard;
      if(session == null) {
         Intrinsics.throwUninitializedPropertyAccessException("joinWizard");
         session = null;
      }

      float total = (float)session.getAttempt();
      // Example: step 3 of attempt 4 gives 3f / 4f * 100 = 75, where integer division would give
      // 0. If getAttempt() is 0, the division yields NaN (step 0) or infinity, and the int cast
      // turns these into 0 or Integer.MAX_VALUE.
      int progress = (int)(step / total * (float)100);
      this.getProgressBar().setProgress(progress);
      // The compact layout shows progress only and never offers tap-to-start, nor does either
      // layout once the loading tutorial has been seen.
      if(!this.compactLayout && !this.aviator.isLoadingTutorialShown()) {
         session = this.joinWizard;
         if(session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("joinWizard");
            session = null;
         }

         int currentStep = session.getStep();
         session = this.joinWizard;
         if(session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("joinWizard");
            session = null;
         }

         // All steps done: offer tapping the screen to start.
         if(currentStep == session.getAttempt()) {
            View root = this.root;
            if(root == null) {
               Intrinsics.throwUninitializedPropertyAccessException("root");
               root = null;
            }

            // After 150 ms the full bar is swapped for the tap-to-start view. Each call that
            // reaches this point posts another runnable, and each runnable sets a fresh click
            // listener.
            root.postDelayed(new Runnable() {
               @Override
               public final void run() {
                  View root = AviatorJoinFragment.readRoot(AviatorJoinFragment.this);
                  if(root == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("root");
                     root = null;
                  }

                  // A tap on the root starts the game only after this point.
                  root.setOnClickListener(new JoinStartClickListener(AviatorJoinFragment.this));
                  // The bar is hidden with INVISIBLE rather than GONE, so it keeps its space while
                  // tap-to-start appears.
                  AviatorJoinFragment.readProgressBar(AviatorJoinFragment.this).setVisibility(View.INVISIBLE);
                  AviatorJoinFragment.readTapToStart(AviatorJoinFragment.this).setVisibility(View.VISIBLE);
               }
            }, 150L);
         }
      } else if(this.joinWizard.getStep() == this.joinWizard.getAttempt()) {
         // No tap is offered: the game opens once the steps are done.
         this.aviator.setLoadingTutorialShown(true);
      }

   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
      // isVisible skips the finish when the fragment is not showing, and joinStarted makes
      // repeated back presses do nothing.
      if(this.isVisible() && !this.joinStarted) {
         this.joinStarted = true;
         Session session = this.joinWizard;
         if(session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("joinWizard");
            session = null;
         }

         // The session is finished first; then the current screen is closed through the navigator
         // from the service locator.
         session.finish();
         CoreAppKt.getServiceLocator(this.requireContext()).getScreenNavigator().finish();
      }

   }
}
