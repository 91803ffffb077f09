/*
 * Kotlin function reference to OpenedChatView.showUserElo bound to one view, installed as the
 * history adapter's item click handler.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.fenbeza.smartbackgammon.main.lobby.chat.ChatMessage;

final class ShowUserEloReference extends FunctionReferenceImpl implements Function2 {
    ShowUserEloReference(Object receiver) {
        super(2, receiver, OpenedChatView.class, "showUserElo", "showUserElo(Lcom/fenbeza/smartbackgammon/main/lobby/chat/ChatMessage$TextMessage;I)V", 0);
    }

    @Override
    public Object invoke(Object fromPlayer, Object num) {
        // Erased entry point: it casts both arguments, so a wrong type throws ClassCastException
        // and a null num throws on unboxing.
        return invoke((ChatMessage.TextMessage) fromPlayer, (Integer) num);
    }

    public Unit invoke(ChatMessage.TextMessage fromPlayer, Integer num) {
        invokeShowUserElo(fromPlayer, num.intValue());
        return Unit.INSTANCE;
    }

    
    public final void invokeShowUserElo(ChatMessage.TextMessage p0, int i) {
        // Rejects a null message before it reaches showUserElo.
        Intrinsics.checkNotNullParameter(p0, "p0");
        ((OpenedChatView) this.receiver).showUserElo(p0, i);
    }
}
