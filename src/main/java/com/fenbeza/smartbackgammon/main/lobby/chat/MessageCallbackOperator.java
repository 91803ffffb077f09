/*
 * Adapts a Kotlin one-argument function to Java's UnaryOperator so it can transform chat messages.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat;

import java.util.function.UnaryOperator;

import kotlin.jvm.functions.Function1;

public final class MessageCallbackOperator implements UnaryOperator {

    public final Function1 callback;

    @Override
    public final Object apply(Object chatMessage) {
        // A non-null argument of another type throws ClassCastException before the callback runs.
        return this.callback.invoke(
            (ChatMessage) chatMessage
        );
    }

    public MessageCallbackOperator(Function1 callback) {
        this.callback = callback;
    }
}
