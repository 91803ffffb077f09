/*
 * Runs after a row tap and passes the adapter's onItemLongPress the tapped message, the row's
 * screen y saved before the rebind, and the row's height.
 */
package app.chat.ui;

import com.fenbeza.smartbackgammon.main.lobby.chat.ChatMessage;

final class ScrollToMessageTask implements Runnable {
    final ChatAdapter val$chatAdapter;
    final ChatMessage val$message;
    final int[] val$location;
    final ChatAdapter.MessageViewHolder val$holder;

    ScrollToMessageTask(ChatAdapter chatAdapter, ChatMessage chatMessage, int[] iArr, ChatAdapter.MessageViewHolder messageViewHolder) {
        this.val$chatAdapter = chatAdapter;
        this.val$message = chatMessage;
        this.val$location = iArr;
        this.val$holder = messageViewHolder;
    }

    @Override
    public final void run() {
        // The callback and the height are read when this runs, not when the row was tapped.
        val$chatAdapter.getOnItemLongPress().invoke(val$message, val$location[1], val$holder.itemView.getHeight());
    }
}
