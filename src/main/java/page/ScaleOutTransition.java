/*
 * Shrinks and fades the dialog content to nothing over 200 ms, then removes the whole dialog root
 * from the page. onStart completes at once when there is no dialog root; otherwise the animator
 * set's end listener completes the transition. The removal is skipped when the transition has
 * already ended before the animation finishes.
 */
package page;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.bridge.ViewIds;
import app.util.ValueAnimatorBuilder;

import com.fenbeza.views.AnimatedProperty;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class ScaleOutTransition extends BaseTransition {
    public ScaleOutTransition(PageViewBinderImpl binder) {
        super(binder);
        Intrinsics.checkNotNullParameter(binder, "binder");
    }

    private final void animateOut(final View root) {
        final View view = root.findViewById(ViewIds.dialogContent);
        // Evaluates to 0, the end value shared by all three animators.
        float scale = 1.0f - 1.0f;
        Intrinsics.checkNotNull(view);
        AnimatedProperty property = AnimatedProperty.SCALE_X;
        final ValueAnimatorBuilder scaleXBuilder = new ValueAnimatorBuilder();
        scaleXBuilder.setValues(RangesKt.rangeTo(1.0f, scale));
        // Auto start is off, so these animators run only as part of the set started below.
        scaleXBuilder.setAutoStart(false);
        final ObjectAnimator scaleXAnimator = scaleXBuilder.build(view, property);
        AnimatedProperty property2 = AnimatedProperty.SCALE_Y;
        final ValueAnimatorBuilder scaleYBuilder = new ValueAnimatorBuilder();
        scaleYBuilder.setValues(RangesKt.rangeTo(1.0f, scale));
        scaleYBuilder.setAutoStart(false);
        final ObjectAnimator scaleYAnimator = scaleYBuilder.build(view, property2);
        AnimatedProperty property3 = AnimatedProperty.ALPHA;
        final ValueAnimatorBuilder alphaBuilder = new ValueAnimatorBuilder();
        alphaBuilder.setValues(RangesKt.rangeTo(1.0f, scale));
        alphaBuilder.setAutoStart(false);
        final ObjectAnimator alphaAnimator = alphaBuilder.build(view, property3);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        // The set's duration applies to all three animators.
        animatorSet.setDuration(200L);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // AnimatorSet also calls onAnimationEnd after a cancel, so this check keeps a
                // transition that has already ended from removing the view.
                if (!ScaleOutTransition.this.isEnded()) {
                    ScaleOutTransition.this.getBinder().removePageView(root);
                }
                // Completion is reported whether or not the view was removed.
                ScaleOutTransition.callFinish(ScaleOutTransition.this);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        animatorSet.start();
    }

    public static final void callFinish(ScaleOutTransition scaleOutTransition) {
        scaleOutTransition.complete();
    }

    @Override
    public void onStart() {
        final View findPageViewById = getBinder().findPageViewById(ViewIds.dialogRoot);
        if (findPageViewById != null) {
            animateOut(findPageViewById);
        }
        if (findPageViewById == null) {
            complete();
        }
    }
}
