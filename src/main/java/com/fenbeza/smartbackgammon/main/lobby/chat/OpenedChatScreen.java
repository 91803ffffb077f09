/*
 * Presents an expanded chat list state through an OpenedChatView, on top of the base screen
 * presenter.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat;

import com.fenbeza.smartbackgammon.main.lobby.chat.views.OpenedChatView;

import presenter.ScreenPresenter;

public final class OpenedChatScreen extends ScreenPresenter<ChatListState.Expanded, OpenedChatView> {

    public OpenedChatScreen(ChatListState.Expanded modelState, OpenedChatView root) {
        // Passes null as the base presenter's third argument.
        super(modelState, root, null);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
