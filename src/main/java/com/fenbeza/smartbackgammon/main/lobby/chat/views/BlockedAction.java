/*
 * Marks one chat message as Blocked through the shared ChatController, identifying the message by
 * its timestamp. OpenedChatView.buildBlockedPopup uses it as the first popup action, so choosing
 * it on a BlockedShown message hides that message again.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.fenbeza.smartbackgammon.main.lobby.chat.ChatController;
import com.fenbeza.smartbackgammon.main.lobby.chat.ChatMessage;

final class BlockedAction extends Lambda<Unit> implements Function0<Unit> {
    final ChatMessage.TextMessage message;

    BlockedAction(ChatMessage.TextMessage fromPlayer) {
        super(0);
        this.message = fromPlayer;
    }

    @Override 
    public Unit invoke() {
        applyBlocked();
        return Unit.INSTANCE;
    }

    public final void applyBlocked() {
        ChatController.Companion.getController().blockMessage(this.message.getTimestamp(), ChatMessage.TextMessage.MessageStatus.Blocked);
    }
}
