/*
 * Kotlin function reference that calls dismissPopup on the ChatPopupsContainer given as its
 * receiver; OpenedChatView installs it as the chat history's onScroll, so the call happens on
 * every scroll.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ChatScrollReference extends FunctionReferenceImpl implements Function0 {
    ChatScrollReference(Object receiver) {
        super(0, receiver, ChatPopupsContainer.class, "dismissPopup", "dismissPopup()V", 0);
    }

    @Override 
    public Unit invoke() {
        invokeOnChatScrolled();
        return Unit.INSTANCE;
    }

    public final void invokeOnChatScrolled() {
        ((ChatPopupsContainer) this.receiver).dismissPopup();
    }
}
