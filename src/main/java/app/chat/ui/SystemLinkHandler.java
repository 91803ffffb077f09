/*
 * Opens a link tapped in a system message by routing "app/" plus its url through the UrlRouter
 * from the service locator.
 */
package app.chat.ui;




import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.content.Context;

import app.core2.UrlRouter;
import app.bridge.CoreAppKt;

final class SystemLinkHandler extends Lambda implements Function1 {
    final ChatAdapter.MessageViewHolder val$holder;

    SystemLinkHandler(ChatAdapter.MessageViewHolder messageViewHolder) {
        super(1);
        this.val$holder = messageViewHolder;
    }


    public final void openInAppLink(String str) {
        Intrinsics.checkNotNullParameter(str, "it");

        // Takes its context from itemView, so it works with any holder kind, unlike
        // MemberLinkHandler's cast.
        Context context = this.val$holder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

        UrlRouter.navigateWithDefaults(CoreAppKt.getServiceLocator(context).getUrlRouter(), "app/" + str, 0L, null, 6, null);
    }

    @Override
    public Object invoke(Object a) {
        openInAppLink((String) a);
        return Unit.INSTANCE;
    }
}
