/*
 * Handles the "clipboard" route that FeedbackPlayer registers: it reads the "text" parameter,
 * copies it through the player (which also shows a toast) and then invokes the callback. invoke
 * adapts the untyped two-argument call to handle, casting its arguments.
 */
package app.core2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.state.IndexedArrayMap;

final class ClipboardCopyHandler extends Lambda implements Function2 {
    final FeedbackPlayer feedbackPlayer;

    ClipboardCopyHandler(FeedbackPlayer feedbackPlayer) {
        super(2);
        this.feedbackPlayer = feedbackPlayer;
    }

    public final void handle(IndexedArrayMap params, Function0 callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // A missing "text" entry yields null, which is passed on as the clip text.
        String str = (String) params.get("text");
        FeedbackPlayer.copyText(feedbackPlayer, str);
        callback.invoke();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        handle((IndexedArrayMap) obj, (Function0) obj2);
        return Unit.INSTANCE;
    }
}
