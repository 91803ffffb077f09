/*
 * Defines the chat operations a lobby screen calls, with state exposed as a StateFlow of
 * ChatListState and messages as a Flow. A static holder keeps one current controller for the whole
 * process. It starts with a NullChatController built around the Empty state.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface ChatController {
    Holder Companion = Holder.INSTANCE;

    void blockMessage(long timestamp, ChatMessage.TextMessage.MessageStatus messageStatus);

    void addMessage(ChatMessage chatMessage);

    void loadMoreMessages();

    void setMessages(List list);

    StateFlow<ChatListState> getState();

    boolean isOpened();

    void sendMessage(String str);

    String getChatInput();

    void setCallback(Function1 callback);

    Flow getMessages();

    void close();

    final class Holder {
        static final Holder INSTANCE = new Holder();

        private static final NullChatController emptyController = new NullChatController(
            ChatListState.Empty.INSTANCE
        );

        /**
         * Shared by every caller of Companion: setController swaps it for all of them, and
         * getController returns the NullChatController until then.
         */
        private static ChatController controller = emptyController;

        private Holder() { }

        public final ChatController getController() {
            return controller;
        }

        public final void setController(ChatController chatController) {
            controller = chatController;
        }
    }

    abstract class StateChecks {

        public static boolean isExpanded(
            ChatController chatController
        ) {
            // Reads the state value at the moment of the call, so the answer can change as soon as
            // the flow emits.
            return chatController.getState().getValue() instanceof ChatListState.Expanded;
        }
    }
}
