/*
 * Fades the page overlay view from its current alpha to zero over 150 ms and then removes it from
 * the page. onStart completes at once when there is no overlay; otherwise completion comes from
 * OnFadeEnd, the builder's end callback. onCancel cancels the stored animator. OnFadeEnd skips the
 * removal once the transition is marked ended, but still calls complete.
 */
package page;

import android.animation.ObjectAnimator;
import android.view.View;

import app.bridge.ViewIds;
import app.util.ValueAnimatorBuilder;

import com.fenbeza.views.AnimatedProperty;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class FadeOutTransition extends BaseTransition {
    /**
     * Set by fadeOut. It stays null when onStart found no overlay.
     */
    private ObjectAnimator fadeAnimator;

    public FadeOutTransition(PageViewBinderImpl binder) {
        super(binder);
        Intrinsics.checkNotNullParameter(binder, "binder");
    }

    private final void fadeOut(final View view) {
        AnimatedProperty property = AnimatedProperty.ALPHA;
        ValueAnimatorBuilder valueAnimatorBuilder = new ValueAnimatorBuilder();
        // Starting from the view's current alpha means an overlay that is only partly faded in
        // fades out from where it stands.
        valueAnimatorBuilder.setValues(RangesKt.rangeTo(view.getAlpha(), 0.0f));
        valueAnimatorBuilder.setDuration(150L);
        valueAnimatorBuilder.setOnEnd(new OnFadeEnd());
        this.fadeAnimator = valueAnimatorBuilder.build(view, property);
    }

    public static final void callFinish(FadeOutTransition fadeOutTransition) {
        fadeOutTransition.complete();
    }

    final class OnFadeEnd extends Lambda implements Function0 {
        OnFadeEnd() {
            super(0);
        }

        @Override
        public Object invoke() {
            onEnd();
            return Unit.INSTANCE;
        }

        public final void onEnd() {
            // If the transition has already ended, for example after a cancel, the overlay is left
            // in place.
            if (!isEnded()) {
                final View overlayView = getBinder().findPageViewById(ViewIds.pageOverlay);
                if (overlayView != null) {
                    getBinder().removePageView(overlayView);
                }
            }

            // Completion is reported on both branches.
            FadeOutTransition.callFinish(FadeOutTransition.this);
        }
    }

    @Override
    public void onCancel() {
        ObjectAnimator animator = this.fadeAnimator;
        if (animator == null) {
            // Throws when fadeOut never ran, which is the case when onStart found no overlay.
            Intrinsics.throwUninitializedPropertyAccessException("animator");
            animator = null;
        }
        animator.cancel();
    }

    @Override
    public void onStart() {
        final View findPageViewById = getBinder().findPageViewById(ViewIds.pageOverlay);
        if (findPageViewById != null) {
            fadeOut(findPageViewById);
        }
        if (findPageViewById == null) {
            complete();
        }
    }
}
