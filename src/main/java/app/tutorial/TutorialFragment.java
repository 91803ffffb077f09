/*
 * Base for tutorial overlays shown over a parent fragment. It dims its own view with a
 * SpotlightDrawable, cuts a hole at each step's bounds and adds the step's view on top. A
 * TutorialController built with the context and this fragment in onAttach is configured by the
 * subclass in setupTutorial, and tapping a shown step calls its next. Every visual change
 * (fade-in, showing a step, clearing it, fade-out and removal) is enqueued on one
 * TransitionRunner, and each transition reports back through a listener bound to that runner's
 * onTransitionEnd. onAttach must run before onViewCreated, and both before any step is shown, or
 * the uninitialized-property checks throw.
 */
package app.tutorial;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLayoutChangeListener;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bridge.CoreAppKt;
import app.bridge.DimenIds;
import app.bridge.StringIds;
import app.bridge.ViewIds;
import app.screen.BaseScreenFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import transition.ActionTransition;
import transition.CallbackTransition;
import transition.Transition;
import transition.TransitionRunner;

public abstract class TutorialFragment extends BaseScreenFragment implements TutorialViewer {
   /**
    * Dimmed background with a cut-out: it is created in onAttach, installed as the view's
    * background in onViewCreated, and later used to move or clear the hole.
    */
   @NotNull
   private SpotlightDrawable cutDrawable;
   /**
    * Container found by ViewIds.ROOT_CONTAINER in onViewCreated; step views are added here, it
    * receives the click that advances the tutorial, and the fades animate its alpha.
    */
   @NotNull
   private ViewGroup rootView;
   @NotNull
   private View view;
   /**
    * Public and set in onAttach; reading it through getTutorial before then throws
    * UninitializedPropertyAccessException.
    */
   @NotNull
   public TutorialController tutorial;
   /**
    * A single runner shared by every enqueued transition; each transition's end listener points
    * back to this same instance.
    */
   @NotNull
   private final TransitionRunner transitionQueue;

   public TutorialFragment() {
      super(StringIds.TUTORIAL, false, 2, (DefaultConstructorMarker)null);
      // Both optional runner arguments are left null; the field is final, so the runner lives as
      // long as the fragment.
      TransitionRunner runner = new TransitionRunner(null, null, 3, (DefaultConstructorMarker)null);
      this.transitionQueue = runner;
   }

   @NotNull
   public final TutorialController getTutorial() {
      TutorialController controller = this.tutorial;
      if (controller == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tutorial");
      }

      return controller;
   }

   /**
    * Rejects null; onAttach replaces any earlier controller with a fresh one each time the
    * fragment attaches.
    */
   public final void setTutorial(@NotNull TutorialController controller) {
      Intrinsics.checkNotNullParameter(controller, "<set-?>");
      this.tutorial = controller;
   }

   /**
    * Called from onAttach right after the controller is created, so subclasses configure it before
    * the fragment has a view; rootView and cutDrawable are still unset at that point, and touching
    * them from here throws.
    */
   public abstract void setupTutorial(@NotNull TutorialController controller);

   @Override
   public void onAttach(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      super.onAttach(context);
      // requireParentFragment and requireView throw IllegalStateException unless this fragment has
      // a parent fragment whose view already exists.
      View parentView = this.requireParentFragment().requireView();
      Intrinsics.checkNotNullExpressionValue(parentView, "requireView(...)");
      this.view = parentView;
      this.setTutorial(new TutorialController(context, this));
      this.setupTutorial(this.getTutorial());
      // Created after setupTutorial, so that call cannot use the drawable; alpha 204 of 255 gives
      // black at about 80% opacity, and the corner radius comes from a dimension resource.
      this.cutDrawable = new SpotlightDrawable(Color.argb(204, 0, 0, 0), context.getResources().getDimension(DimenIds.CORNER_RADIUS));
   }

   @Override
   public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      // ROOT_CONTAINER must be a ViewGroup in this fragment's layout; a null lookup fails the null
      // check, and any other view type fails the cast.
      View container = view.findViewById(ViewIds.ROOT_CONTAINER);
      Intrinsics.checkNotNullExpressionValue(container, "findViewById(...)");
      this.rootView = (ViewGroup)container;
      SpotlightDrawable drawable = this.cutDrawable;
      if (drawable == null) {
         Intrinsics.throwUninitializedPropertyAccessException("cutDrawable");
      }

      // The fragment's whole view gets the spotlight as its background, so the dim layer lies
      // behind everything rootView holds.
      view.setBackground(drawable);
   }

   /**
    * Enqueues a callback transition that places one step; the transition finishes only when end is
    * invoked, which happens right after the step is shown, either at once or after the anchor's
    * next layout pass.
    */
   @Override
   public void showStep(@NotNull final TutorialStep step) {
      Intrinsics.checkNotNullParameter(step, "step");
      this.transitionQueue.enqueue(new CallbackTransition(new TransitionEndListener(this.transitionQueue), new Function1() {
         @Override
         public Object invoke(Object end) {
            this.show((Function0)end);
            return Unit.INSTANCE;
         }

         public final void show(@NotNull final Function0 end) {
            Intrinsics.checkNotNullParameter(end, "end");
            Context context = TutorialFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            // The anchor is looked up in the activity obtained from the service locator, not in
            // this fragment's own views; requireViewById throws IllegalArgumentException if no
            // view has the step's anchor id.
            Activity activity = CoreAppKt.getServiceLocator(context).getActivity();
            int anchorId = step.getAnchorId();
            final TutorialFragment fragment = TutorialFragment.this;
            View anchor = ActivityCompat.requireViewById(activity, anchorId);
            Intrinsics.checkNotNullExpressionValue(anchor, "requireViewById(...)");
            final TutorialStep localStep = step;
            // The step can only be placed once the anchor view has been laid out.
            if (anchor.isLaidOut() && !anchor.isLayoutRequested()) {
               // The step builds its view with rootView as parent and the view is added to
               // rootView, so views pile up unless onStepExit clears the container between steps.
               ViewGroup root = fragment.rootView;
               if (root == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("root");
               }

               ViewGroup parent = fragment.rootView;
               if (parent == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("root");
               }

               root.addView(localStep.inflate(parent));
               SpotlightDrawable drawable = fragment.cutDrawable;
               if (drawable == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("cutDrawable");
               }

               // The hole is moved to the step's bounds only on this laid-out path or in the
               // layout listener below, never before the anchor's layout.
               drawable.setHoleBounds(localStep.getBounds());
               ViewGroup clickTarget = fragment.rootView;
               if (clickTarget == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("root");
               }

               final TutorialController controller = fragment.getTutorial();
               // A tap anywhere in rootView advances the controller; onStepExit detaches this
               // listener again.
               clickTarget.setOnClickListener(new OnClickListener() {
                  @Override
                  public final void onClick(View clicked) {
                     controller.next();
                  }
               });
               // Tells the runner the step is in place, so the transition can finish.
               end.invoke();
            } else {
               // Defers the same placement to the anchor's next layout change; end is not invoked
               // until then, so the transition stays open in the meantime.
               anchor.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                  @Override
                  public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                     // Removed first, so later relayouts of the anchor do not add the step view
                     // and click listener a second time.
                     view.removeOnLayoutChangeListener(this);
                     ViewGroup root = fragment.rootView;
                     if (root == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("root");
                     }

                     ViewGroup parent = fragment.rootView;
                     if (parent == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("root");
                     }

                     root.addView(localStep.inflate(parent));
                     SpotlightDrawable drawable = fragment.cutDrawable;
                     if (drawable == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cutDrawable");
                     }

                     drawable.setHoleBounds(localStep.getBounds());
                     ViewGroup clickTarget = fragment.rootView;
                     if (clickTarget == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("root");
                     }

                     final TutorialController controller = fragment.getTutorial();
                     clickTarget.setOnClickListener(new OnClickListener() {
                        @Override
                        public final void onClick(View clicked) {
                           controller.next();
                        }
                     });
                     end.invoke();
                  }
               });
            }
         }
      }));
   }

   /**
    * Enqueues a 500 ms fade-in of rootView; the overlay is turned on when the animation starts,
    * and the transition ends when the animation finishes.
    */
   @Override
   public void onTutorialStart() {
      this.transitionQueue.enqueue(new CallbackTransition(new TransitionEndAnimateListener(this.transitionQueue), new Function1() {
         @Override
         public Object invoke(Object end) {
            this.animate((Function0)end);
            return Unit.INSTANCE;
         }

         protected final void updateAlpha(TutorialFragment fragment, ValueAnimator it) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(it, "it");
            ViewGroup root = fragment.rootView;
            if (root == null) {
               Intrinsics.throwUninitializedPropertyAccessException("root");
            }

            // Alpha follows the interpolated fraction directly: fraction 0.25 gives alpha 0.25,
            // and fraction 1 leaves rootView fully opaque.
            root.setAlpha(it.getAnimatedFraction());
         }

         public final void animate(@NotNull final Function0 end) {
            Intrinsics.checkNotNullParameter(end, "end");
            // Animates from 0 to 1; updateAlpha reads only the animated fraction, not the animated
            // value.
            ValueAnimator animation = ValueAnimator.ofFloat(0.0F, 1.0F);
            final TutorialFragment fragment = TutorialFragment.this;
            animation.setDuration(500L);
            animation.addUpdateListener(new AnimatorUpdateListener() {
               @Override
               public final void onAnimationUpdate(ValueAnimator it) {
                  updateAlpha(fragment, it);
               }
            });
            Intrinsics.checkNotNull(animation);
            // Only start and end matter here: start reveals the overlay and end completes the
            // transition; ValueAnimator also calls onAnimationEnd after a cancel, so a cancelled
            // fade still completes.
            animation.addListener(new AnimatorListener() {
               @Override
               public void onAnimationCancel(Animator animation) {
               }

               @Override
               public void onAnimationEnd(Animator animation) {
                  end.invoke();
               }

               @Override
               public void onAnimationRepeat(Animator animation) {
               }

               @Override
               public void onAnimationStart(Animator animation) {
                  SpotlightDrawable drawable = fragment.cutDrawable;
                  if (drawable == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("cutDrawable");
                  }

                  // Turned on at animation start, so the dim layer appears together with the first
                  // alpha frame.
                  drawable.setOverlayVisible(true);
               }
            });
            animation.start();
         }
      }));
   }

   /**
    * Enqueues an immediate action that undoes what showStep set up: step views are removed, the
    * hole is cleared and the click listener is detached, so taps between steps no longer call
    * next.
    */
   @Override
   public void onStepExit() {
      this.transitionQueue.enqueue(new ActionTransition(new TransitionEndDismissListener(this.transitionQueue), new Function0() {
         @Override
         public Object invoke() {
            this.clear();
            return Unit.INSTANCE;
         }

         public final void clear() {
            ViewGroup root = TutorialFragment.this.rootView;
            if (root == null) {
               Intrinsics.throwUninitializedPropertyAccessException("root");
            }

            // removeAllViews drops every child of rootView, not only the last step's view.
            root.removeAllViews();
            SpotlightDrawable drawable = TutorialFragment.this.cutDrawable;
            if (drawable == null) {
               Intrinsics.throwUninitializedPropertyAccessException("cutDrawable");
            }

            // Clears the cut-out that showStep set with setHoleBounds.
            drawable.clearHole();
            ViewGroup clickTarget = TutorialFragment.this.rootView;
            if (clickTarget == null) {
               Intrinsics.throwUninitializedPropertyAccessException("root");
            }

            clickTarget.setOnClickListener(null);
         }
      }));
   }

   /**
    * Enqueues two transitions in order: a 300 ms fade-out, then removal of this fragment, placed
    * after the fade in the queue.
    */
   @Override
   public void onTutorialEnd() {
      this.transitionQueue.enqueue(new CallbackTransition(new TransitionEndHideListener(this.transitionQueue), new Function1() {
         @Override
         public Object invoke(Object end) {
            this.animate((Function0)end);
            return Unit.INSTANCE;
         }

         protected final void updateAlpha(TutorialFragment fragment, @NotNull ValueAnimator it) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(it, "it");
            ViewGroup root = fragment.rootView;
            if (root == null) {
               Intrinsics.throwUninitializedPropertyAccessException("root");
            }

            // The reverse of the fade-in: fraction 0.25 gives alpha 0.75, and fraction 1 makes
            // rootView fully transparent.
            root.setAlpha(1.0F - it.getAnimatedFraction());
         }

         public final void animate(@NotNull final Function0 end) {
            Intrinsics.checkNotNullParameter(end, "end");
            ValueAnimator animation = ValueAnimator.ofFloat(0.0F, 1.0F);
            final TutorialFragment fragment = TutorialFragment.this;
            animation.setDuration(300L);
            animation.addUpdateListener(new AnimatorUpdateListener() {
               @Override
               public final void onAnimationUpdate(ValueAnimator it) {
                  updateAlpha(fragment, it);
               }
            });
            Intrinsics.checkNotNull(animation);
            // Only onAnimationEnd is used here, to finish the transition; the overlay's visibility
            // is left unchanged.
            animation.addListener(new AnimatorListener() {
               @Override
               public void onAnimationCancel(Animator animation) {
               }

               @Override
               public void onAnimationEnd(Animator animation) {
                  end.invoke();
               }

               @Override
               public void onAnimationRepeat(Animator animation) {
               }

               @Override
               public void onAnimationStart(Animator animation) {
               }
            });
            animation.start();
         }
      }));
      // The removal is an ActionTransition, so unlike the callback transitions above it has no end
      // callback to invoke.
      this.transitionQueue.enqueue(new ActionTransition(new TransitionEndShowListener(this.transitionQueue), new Function0() {
         @Override
         public Object invoke() {
            this.clear();
            return Unit.INSTANCE;
         }

         public final void clear() {
            // Uses the manager that holds this fragment, which onAttach requires to be the child
            // manager of a parent fragment.
            FragmentManager manager = TutorialFragment.this.getParentFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "getParentFragmentManager(...)");
            TutorialFragment fragment = TutorialFragment.this;
            FragmentTransaction transaction = manager.beginTransaction();
            // Zero resources turn off enter and exit animations, leaving the visual exit to the
            // fade-out.
            transaction.setCustomAnimations(0, 0);
            transaction.remove(fragment);
            // commit only schedules the removal, so the fragment is still attached when dismiss
            // runs on the next line.
            transaction.commit();
            TutorialFragment.this.dismiss();
         }
      }));
   }

   /**
    * Delegates to the TutorialViewer default behavior; onTutorialEnd calls it right after
    * committing the removal.
    */
   @Override
   public void dismiss() {
      TutorialViewer.DefaultImpls.applyDefaults(this);
   }

   /**
    * Bound reference to onTransitionEnd on the runner passed in; invoking it forwards the finished
    * transition to that runner. Used as the end listener of the fade-in.
    */
   static final class TransitionEndAnimateListener extends FunctionReference implements Function1 {
      TransitionEndAnimateListener(Object receiver) {
         super(1, receiver, TransitionRunner.class, "onTransitionEnd", "onTransitionEnd(Lcom/fenbeza/views/transitions/Transition;)V", 0);
      }

      /**
       * Casts the bound receiver to TransitionRunner; a receiver of any other type fails here with
       * ClassCastException.
       */
      public final void transitionEnded(@NotNull Transition p0) {
         Intrinsics.checkNotNullParameter(p0, "p0");
         ((TransitionRunner)this.receiver).onTransitionEnd(p0);
      }

      @Override
      public Object invoke(Object transition) {
         this.transitionEnded((Transition)transition);
         return Unit.INSTANCE;
      }
   }

   /**
    * Same forwarding as TransitionEndAnimateListener, used for the step-clearing action in
    * onStepExit.
    */
   static final class TransitionEndDismissListener extends FunctionReference implements Function1 {
      TransitionEndDismissListener(Object receiver) {
         super(1, receiver, TransitionRunner.class, "onTransitionEnd", "onTransitionEnd(Lcom/fenbeza/views/transitions/Transition;)V", 0);
      }

      public final void transitionEnded(@NotNull Transition p0) {
         Intrinsics.checkNotNullParameter(p0, "p0");
         ((TransitionRunner)this.receiver).onTransitionEnd(p0);
      }

      @Override
      public Object invoke(Object transition) {
         this.transitionEnded((Transition)transition);
         return Unit.INSTANCE;
      }
   }

   /**
    * Same forwarding, attached to the fade-out in onTutorialEnd.
    */
   static final class TransitionEndHideListener extends FunctionReference implements Function1 {
      TransitionEndHideListener(Object receiver) {
         super(1, receiver, TransitionRunner.class, "onTransitionEnd", "onTransitionEnd(Lcom/fenbeza/views/transitions/Transition;)V", 0);
      }

      public final void transitionEnded(@NotNull Transition p0) {
         Intrinsics.checkNotNullParameter(p0, "p0");
         ((TransitionRunner)this.receiver).onTransitionEnd(p0);
      }

      @Override
      public Object invoke(Object transition) {
         this.transitionEnded((Transition)transition);
         return Unit.INSTANCE;
      }
   }

   /**
    * Same forwarding, attached to each step placement that showStep enqueues.
    */
   static final class TransitionEndListener extends FunctionReference implements Function1 {
      TransitionEndListener(Object receiver) {
         super(1, receiver, TransitionRunner.class, "onTransitionEnd", "onTransitionEnd(Lcom/fenbeza/views/transitions/Transition;)V", 0);
      }

      public final void transitionEnded(@NotNull Transition p0) {
         Intrinsics.checkNotNullParameter(p0, "p0");
         ((TransitionRunner)this.receiver).onTransitionEnd(p0);
      }

      @Override
      public Object invoke(Object transition) {
         this.transitionEnded((Transition)transition);
         return Unit.INSTANCE;
      }
   }

   /**
    * Same forwarding, attached to the fragment removal that closes onTutorialEnd.
    */
   static final class TransitionEndShowListener extends FunctionReference implements Function1 {
      TransitionEndShowListener(Object receiver) {
         super(1, receiver, TransitionRunner.class, "onTransitionEnd", "onTransitionEnd(Lcom/fenbeza/views/transitions/Transition;)V", 0);
      }

      public final void transitionEnded(@NotNull Transition p0) {
         Intrinsics.checkNotNullParameter(p0, "p0");
         ((TransitionRunner)this.receiver).onTransitionEnd(p0);
      }

      @Override
      public Object invoke(Object transition) {
         this.transitionEnded((Transition)transition);
         return Unit.INSTANCE;
      }
   }
}
