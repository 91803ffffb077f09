package app.core2;

import app.ui.state.IndexedArrayMap;

final class ClipboardCopyHandler extends W4.o_2 implements V4.p_2 {
    final FeedbackPlayer feedbackPlayer;

    ClipboardCopyHandler(FeedbackPlayer feedbackPlayer) {
        super(2);
        this.feedbackPlayer = feedbackPlayer;
    }

    public final void handle(IndexedArrayMap params, V4.a_2 callback) {
        W4.n_2.f(params, "params");
        W4.n_2.f(callback, "callback");
        String str = (String) params.get("text");
        FeedbackPlayer.copyText(feedbackPlayer, str);
        callback.a();
    }

    @Override
    public Object l(Object obj, Object obj2) {
        handle((IndexedArrayMap) obj, (V4.a_2) obj2);
        return H4.x_2.a;
    }
}
