package page;

import android.content.Context;
import android.view.View;

import androidx.core.os.BundleKt;

import app.bridge.ViewIds;
import app.markup.ServiceLocatorKt;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchPageTransition extends BaseTransition {
    private final boolean forward;
    private View newPageView;
    private View oldPageView;

    public SwitchPageTransition(PageViewBinderImpl binder, boolean forward) {
        super(binder);
        Intrinsics.checkNotNullParameter(binder, "binder");
        this.forward = forward;
    }

    /**
     * Runs after both page animations end. An already ended transition leaves both views in place
     * and skips complete.
     */
    private final void onSwitchEnd() {
        if (isEnded()) {
            return;
        }
        PageViewBinderImpl binder = getBinder();
        View view = this.oldPageView;
        View view2 = null;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("oldPageView");
            view = null;
        }
        binder.removePageView(view);
        View view3 = this.newPageView;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("newPageView");
        } else {
            view2 = view3;
        }
        // The new view takes the pageContent id only now, so lookups during the animation still
        // find the old page.
        view2.setId(ViewIds.pageContent);
        complete();
    }

    public static final void runFinishSwitch(SwitchPageTransition switchPageTransition) {
        switchPageTransition.onSwitchEnd();
    }

    @Override
    public void onStart() {
        View findPageViewById = getBinder().findPageViewById(ViewIds.pageContent);
        // A switch needs a page already on screen, and without a pageContent view this throws.
        Intrinsics.checkNotNull(findPageViewById);
        this.oldPageView = findPageViewById;
        this.newPageView = getBinder().createCurrentPageView();
        PageViewBinderImpl binder = getBinder();
        View view = this.newPageView;
        View view2 = null;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("newPageView");
            view = null;
        }
        binder.addPageView(view);
        View view3 = this.newPageView;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("newPageView");
            view3 = null;
        }

        Context context = view3.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The page change is announced with its direction and query before the animation starts.
        ServiceLocatorKt.getServiceLocator(context).getReceiverRegistry().dispatch("pwb.p.chg", BundleKt.bundleOf(
                TuplesKt.to("pwb.e.sf", this.forward),
                TuplesKt.to("pwb.p.t", getBinder().getCurrentPage().getQuery())));

        PageAnimations pageAnimations = getBinder().getAnimator();
        View view4 = this.oldPageView;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("oldPageView");
            view4 = null;
        }
        View view5 = this.newPageView;
        if (view5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("newPageView");
        } else {
            view2 = view5;
        }
        // Animates the old and new views together, and SwitchEndCallback calls onSwitchEnd once
        // both have finished.
        pageAnimations.animatePair(view4, view2, this.forward, new SwitchEndCallback(this));
    }
}
