/*
 * Opens a link tapped in a blocked message's placeholder by routing "app/" plus its url through
 * the UrlRouter from the service locator of the row's context. ChatAdapter creates it only for
 * member holders, which the cast needs.
 */
package app.chat.ui;




import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.content.Context;

import app.core2.UrlRouter;
import app.bridge.CoreAppKt;

final class MemberLinkHandler extends Lambda implements Function1 {
    final ChatAdapter.MessageViewHolder val$holder;

    MemberLinkHandler(ChatAdapter.MessageViewHolder messageViewHolder) {
        super(1);
        this.val$holder = messageViewHolder;
    }


    public final void openInAppLink(String str) {
        Intrinsics.checkNotNullParameter(str, "it");

        // The context comes from the holder's detail view; for example, url user/12 is routed as
        // app/user/12.
        Context context = ((ChatAdapter.MessageViewHolder.MemberMessageHolder) val$holder).getDetailView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

        UrlRouter.navigateWithDefaults(CoreAppKt.getServiceLocator(context).getUrlRouter(), "app/" + str, 0L, null, 6, null);
    }

    @Override
    public Object invoke(Object a) {
        openInAppLink((String) a);
        return Unit.INSTANCE;
    }
}
