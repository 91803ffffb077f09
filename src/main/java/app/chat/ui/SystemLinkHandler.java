package app.chat.ui;

import H4.Unit;

import V4.Function1;

import W4.Intrinsics;
import W4.Lambda;

import android.content.Context;

import app.core2.UrlRouter;
import app.game3.ServiceLocatorAccess;

/**
 * Link callback for system messages. It takes the context from the holder's own view, so it works
 * for any holder kind. The link "x" is passed on as "app/x".
 */
final class SystemLinkHandler extends Lambda implements Function1 {
    final ChatAdapter.MessageViewHolder val$holder;

    SystemLinkHandler(ChatAdapter.MessageViewHolder messageViewHolder) {
        super(1);
        this.val$holder = messageViewHolder;
    }


    public final void openInAppLink(String str) {
        Intrinsics.f(str, "it");

        Context context = this.val$holder.a.getContext();
        Intrinsics.e(context, "getContext(...)");

        UrlRouter.W(ServiceLocatorAccess.getServiceLocator(context).j(), "app/" + str, 0L, null, 6, null);
    }

    @Override
    public Object invoke(Object a) {
        openInAppLink((String) a);
        return Unit.a;
    }
}
