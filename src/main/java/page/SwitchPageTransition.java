/*
 * Animates from the current page view to a newly created one, forward or backward. onStart records
 * the old view, creates and adds the new one, announces the change to registered receivers, and
 * starts PageAnimations.animatePair with SwitchEndCallback. When both animations end, onSwitchEnd
 * removes the old view, gives the new one the pageContent id, and completes. The two view fields
 * are shared between these steps and are both set before the animation starts.
 */
package page;

import android.content.Context;
import android.view.View;

import androidx.core.os.BundleKt;

import app.bridge.ViewIds;
import app.markup.ServiceLocatorKt;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchPageTransition extends BaseTransition {
    /**
     * Chooses the forward or backward animation pair, and is sent with the change event.
     */
    private final boolean forward;
    private View newPageView;
    private View oldPageView;

    public SwitchPageTransition(PageViewBinderImpl binder, boolean forward) {
        super(binder);
        Intrinsics.checkNotNullParameter(binder, "binder");
        this.forward = forward;
    }

    private final void onSwitchEnd() {
        if (isEnded()) {
            // A transition that has already ended leaves both views in place and does not complete
            // again.
            return;
        }
        PageViewBinderImpl binder = getBinder();
        View oldView = this.oldPageView;
        View newView = null;
        if (oldView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("oldPageView");
            oldView = null;
        }
        binder.removePageView(oldView);
        View newViewOrNull = this.newPageView;
        if (newViewOrNull == null) {
            Intrinsics.throwUninitializedPropertyAccessException("newPageView");
        } else {
            newView = newViewOrNull;
        }
        // The id moves only after the old view has been removed, so until then lookups by
        // pageContent return the old view.
        newView.setId(ViewIds.pageContent);
        complete();
    }

    public static final void runFinishSwitch(SwitchPageTransition switchPageTransition) {
        switchPageTransition.onSwitchEnd();
    }

    @Override
    public void onStart() {
        View findPageViewById = getBinder().findPageViewById(ViewIds.pageContent);
        // Requires a current page view and throws when there is none.
        Intrinsics.checkNotNull(findPageViewById);
        this.oldPageView = findPageViewById;
        this.newPageView = getBinder().createCurrentPageView();
        PageViewBinderImpl binder = getBinder();
        View addedView = this.newPageView;
        View newView = null;
        if (addedView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("newPageView");
            addedView = null;
        }
        binder.addPageView(addedView);
        View newViewForContext = this.newPageView;
        if (newViewForContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("newPageView");
            newViewForContext = null;
        }

        Context context = newViewForContext.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The event carries the direction under pwb.e.sf and the new page's query under pwb.p.t.
        ServiceLocatorKt.getServiceLocator(context).getReceiverRegistry().dispatch("pwb.p.chg", BundleKt.bundleOf(
                TuplesKt.to("pwb.e.sf", this.forward),
                TuplesKt.to("pwb.p.t", getBinder().getCurrentPage().getQuery())));

        PageAnimations pageAnimations = getBinder().getAnimator();
        View oldView = this.oldPageView;
        if (oldView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("oldPageView");
            oldView = null;
        }
        View newViewOrNull = this.newPageView;
        if (newViewOrNull == null) {
            Intrinsics.throwUninitializedPropertyAccessException("newPageView");
        } else {
            newView = newViewOrNull;
        }
        pageAnimations.animatePair(oldView, newView, this.forward, new SwitchEndCallback(this));
    }
}
