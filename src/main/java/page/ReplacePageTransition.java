/*
 * Swaps the current page view for a newly created one with no animation, tells registered
 * receivers about the new page, and completes at once.
 */
package page;

import android.content.Context;
import android.view.View;

import androidx.core.os.BundleKt;

import app.bridge.ViewIds;
import app.markup.ServiceLocatorKt;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class ReplacePageTransition extends BaseTransition {

    public ReplacePageTransition(PageViewBinderImpl binder) {
        super(binder);
        Intrinsics.checkNotNullParameter(binder, "binder");
    }

    @Override
    public void onStart() {
        final View activePageView = getBinder().findPageViewById(ViewIds.pageContent);
        if (activePageView != null) {
            // When there is no current content view, nothing is removed and the new view is simply
            // added.
            getBinder().removePageView(activePageView);
        }
        final View contentView = getBinder().createCurrentPageView();
        // The id is set before adding, so later lookups by pageContent find this view.
        contentView.setId(ViewIds.pageContent);

        getBinder().addPageView(contentView);
        final Context context = contentView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Dispatches pwb.p.set with the current page's query under pwb.p.t. SwitchPageTransition
        // sends the query under the same key in its pwb.p.chg event.
        ServiceLocatorKt.getServiceLocator(context).getReceiverRegistry().dispatch("pwb.p.set", BundleKt.bundleOf(TuplesKt.to("pwb.p.t", getBinder().getCurrentPage().getQuery())));
        complete();
    }
}
