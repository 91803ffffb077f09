/*
 * Makes sure the page has an overlay view. When none is found it inflates one, adds it, and stores
 * a one-second alpha animator from 0 to 1 in the view's tag. It completes immediately in either
 * case, so it never waits on the animation.
 */
package page;

import android.animation.ObjectAnimator;
import android.view.View;

import app.bridge.StringIds;
import app.bridge.ViewIds;
import app.util.ValueAnimatorBuilder;

import com.fenbeza.views.AnimatedProperty;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class InflateOverlayTransition extends BaseTransition {
    public InflateOverlayTransition(PageViewBinderImpl binder) {
        super(binder);
        Intrinsics.checkNotNullParameter(binder, "binder");
    }

    private final void inflateOverlay() {
        // The root is passed only for layout parameters. attachToRoot is false, so addPageView
        // does the actual adding.
        final View view = getBinder().getInflater().inflate(StringIds.pageOverlay, getBinder().getViewSource().getRoot(), false);
        getBinder().addPageView(view, 10);

        final AnimatedProperty animatedProperty = AnimatedProperty.ALPHA;
        final ValueAnimatorBuilder valueAnimatorBuilder = new ValueAnimatorBuilder();
        valueAnimatorBuilder.setValues(RangesKt.rangeTo(0.0f, 1.0f));
        valueAnimatorBuilder.setDuration(1000L);
        final ObjectAnimator objectAnimator = valueAnimatorBuilder.build(view, animatedProperty);
        // The animator is kept in the view's tag, where code that holds the view can reach it.
        view.setTag(objectAnimator);
    }

    @Override
    public void onStart() {
        if (getBinder().findPageViewById(ViewIds.pageOverlay) == null) {
            inflateOverlay();
            Unit unit = Unit.INSTANCE;
        }
        complete();
    }
}
