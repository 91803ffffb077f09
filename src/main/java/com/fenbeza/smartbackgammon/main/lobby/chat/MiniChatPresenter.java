/*
 * Presenter for the collapsed mini chat: it binds a ChatListState.Collapsed model to a
 * MiniChatRecyclerView and adds nothing to the ChatPresenter base beyond null checks on both
 * arguments.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat;

import com.fenbeza.smartbackgammon.main.lobby.chat.views.MiniChatRecyclerView;

import kotlin.jvm.internal.Intrinsics;

import presenter.ChatPresenter;

public final class MiniChatPresenter extends ChatPresenter<ChatListState.Collapsed, MiniChatRecyclerView> {
    public MiniChatPresenter(ChatListState.Collapsed modelState, MiniChatRecyclerView root) {
        super(modelState, root, null);
        Intrinsics.checkNotNullParameter(modelState, "modelState");
        Intrinsics.checkNotNullParameter(root, "root");
    }

    @Override // ChatPresenter
    public String toString() {
        return super.toString();
    }
}
