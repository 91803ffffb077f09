/*
 * Holds the transition chain until the binder's root view has a positive width and height. If the
 * root already has a size, the transition completes at once. Otherwise a global layout listener
 * checks after each layout pass, and once the size is there it removes itself and completes.
 */
package page;

import android.view.ViewTreeObserver;

import app.util.GeometryUtils;

import kotlin.jvm.internal.Intrinsics;

public final class WaitForLayoutTransition extends BaseTransition {
    public WaitForLayoutTransition(PageViewBinderImpl binder) {
        super(binder);
        Intrinsics.checkNotNullParameter(binder, "binder");
    }

    private final boolean hasSize() {
        // An ended transition counts as ready, so after a cancel the listener still removes itself
        // at the next layout instead of staying registered.
        return isEnded() || (getBinder().getViewSource().getRoot().getWidth() > 0 && getBinder().getViewSource().getRoot().getHeight() > 0);
    }

    public static final boolean isLaidOut(WaitForLayoutTransition waitForLayoutTransition) {
        return waitForLayoutTransition.hasSize();
    }

    public static final void onLayoutReady(WaitForLayoutTransition waitForLayoutTransition) {
        waitForLayoutTransition.complete();
    }

    @Override
    public void onStart() {
        if (hasSize()) {
            complete();
        } else {
            // Kept for the removal: a wait cancelled with the page's view (the screen replaced) has no root to look up.
            final android.view.View root = getBinder().getViewSource().getRoot();
            root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // A layout pass that leaves the root at zero width or height keeps the
                    // listener registered.
                    if (WaitForLayoutTransition.isLaidOut(WaitForLayoutTransition.this)) {
                        GeometryUtils.removeOnGlobalLayoutListener(root, this);
                        WaitForLayoutTransition.onLayoutReady(WaitForLayoutTransition.this);
                    }
                }
            });
        }
    }
}
