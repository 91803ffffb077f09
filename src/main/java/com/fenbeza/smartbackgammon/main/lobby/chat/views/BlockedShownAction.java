/*
 * Sets one chat message to BlockedShown through the shared ChatController, identifying the message
 * by its timestamp. OpenedChatView.buildBlockedShownPopup uses it as the first popup action, so
 * choosing it on a Blocked message shows that message while its author stays blocked.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.fenbeza.smartbackgammon.main.lobby.chat.ChatController;
import com.fenbeza.smartbackgammon.main.lobby.chat.ChatMessage;

final class BlockedShownAction extends Lambda<Unit> implements Function0<Unit> {
    final ChatMessage.TextMessage message;

    BlockedShownAction(ChatMessage.TextMessage fromPlayer) {
        super(0);
        this.message = fromPlayer;
    }

    @Override 
    public Unit invoke() {
        applyBlockedShown();
        return Unit.INSTANCE;
    }

    public final void applyBlockedShown() {
        ChatController.Companion.getController().blockMessage(this.message.getTimestamp(), ChatMessage.TextMessage.MessageStatus.BlockedShown);
    }
}
