/*
 * Resumes the history adapter of one OpenedChatView. showUserElo passes it to the user info popup,
 * so the pause set before the profile request is lifted when that popup calls it.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ResetAdapterAction extends Lambda<Unit> implements Function0<Unit> {
    final OpenedChatView chatView;

    ResetAdapterAction(OpenedChatView openedChatView) {
        super(0);
        this.chatView = openedChatView;
    }

    @Override 
    public Unit invoke() {
        resetChatAdapter();
        return Unit.INSTANCE;
    }

    public final void resetChatAdapter() {
        this.chatView.getChatHistory().getChatAdapter().setPaused(false);
    }
}
