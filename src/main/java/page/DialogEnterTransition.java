/*
 * Adds a dialog view taken from a supplier to the page and plays a 200 ms scale and fade animation
 * on its dialog content. The transition reports completion right after starting the animation, so
 * the runner does not wait for the animation to finish.
 */
package page;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.bridge.ViewIds;
import app.util.ValueAnimatorBuilder;

import com.fenbeza.views.AnimatedProperty;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogEnterTransition extends BaseTransition {
    private final Function0 dialogViewSupplier;

    public DialogEnterTransition(PageViewBinderImpl binder, Function0 supplier) {
        super(binder);
        Intrinsics.checkNotNullParameter(binder, "binder");
        Intrinsics.checkNotNullParameter(supplier, "dialogViewSupplier");
        this.dialogViewSupplier = supplier;
    }

    @Override
    public void onStart() {
        // The supplier is called on each start, and whatever view it returns is added to the page
        // with 5 as the second argument.
        final View view = (View) this.dialogViewSupplier.invoke();
        getBinder().addPageView(view, 5);
        final View view2 = view.findViewById(ViewIds.dialogContent);
        // Throws when the supplied view has no dialog content child.
        Intrinsics.checkNotNull(view2);

        AnimatedProperty property = AnimatedProperty.SCALE_X;
        // Each animator uses the builder's default settings; only the animated property differs.
        final ObjectAnimator scaleXAnimator = new ValueAnimatorBuilder().build(view2, property);
        AnimatedProperty property2 = AnimatedProperty.SCALE_Y;
        final ObjectAnimator scaleYAnimator = new ValueAnimatorBuilder().build(view2, property2);
        AnimatedProperty property3 = AnimatedProperty.ALPHA;
        final ObjectAnimator alphaAnimator = new ValueAnimatorBuilder().build(view2, property3);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        // The set's duration replaces the durations of all three animators.
        animatorSet.setDuration(200L);
        animatorSet.start();
        complete();
    }
}
