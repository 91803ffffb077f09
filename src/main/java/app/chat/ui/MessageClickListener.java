/*
 * Reports a tap on a row's author view to the adapter's onItemClick, passing the message and the
 * view's screen y.
 */
package app.chat.ui;

import android.view.View;

public final class MessageClickListener implements View.OnClickListener {
    final ChatAdapter.MessageViewHolder val$holder;
    final com.fenbeza.smartbackgammon.main.lobby.chat.ChatMessage val$message;
    final ChatAdapter val$chatAdapter;

    public MessageClickListener(ChatAdapter.MessageViewHolder messageViewHolder, ChatAdapter chatAdapter, com.fenbeza.smartbackgammon.main.lobby.chat.ChatMessage chatMessageVar) {
        this.val$holder = messageViewHolder;
        this.val$chatAdapter = chatAdapter;
        this.val$message = chatMessageVar;
    }

    @Override
    public final void onClick(View it) {
        // getLocationOnScreen fills x then y, and only y is passed on.
        int[] iArr = {0, 0};
        ((ChatAdapter.MessageViewHolder.MemberMessageHolder) val$holder).getMessageView().getLocationOnScreen(iArr);
        // The callback is read at tap time, so one set after binding is still used.
        val$chatAdapter.getOnItemClick().invoke(val$message, Integer.valueOf(iArr[1]));
    }
}
