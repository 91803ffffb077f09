/*
 * Implements ChatController with flows built once in the constructor and with methods that do
 * nothing beyond null checks. Its state flow holds the state given at construction, and
 * getMessages emits a single empty array. Sending, adding, blocking or loading messages has no
 * effect.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat;

import kotlin.collections.ArraysKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import com.fenbeza.portal.view.Banner;



import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

// Chat controller with a fixed state that ignores all input.
public final class NullChatController implements ChatController {
    private final Flow bannersFlow;
    /**
     * Single-emission flow of the constructor's messages as a list.
     */
    private final Flow messagesFlow;
    private Function1 mapper;
    /**
     * Read-only view of a MutableStateFlow that no method here writes, so it keeps the
     * constructor's state.
     */
    private final StateFlow stateFlow;
    /**
     * Emits one empty ChatMessage array and then completes.
     */
    private final Flow pendingFlow;

    public NullChatController(ChatListState state, ChatMessage... messages) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(messages, "messages");
        this.stateFlow = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(state));
        this.messagesFlow = FlowKt.flowOf(ArraysKt.toList(messages));
        this.pendingFlow = FlowKt.flowOf(new ChatMessage[0]);
        this.bannersFlow = FlowKt.flowOf(new Banner[0]);
        // AcceptAllPredicate returns TRUE for every text message, and setCallback does not replace
        // it.
        this.mapper = AcceptAllPredicate.INSTANCE;
    }

    @Override // ChatController
    public void addMessage(ChatMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
    }

    @Override // ChatController
    public void blockMessage(long messageId, ChatMessage.TextMessage.MessageStatus newStatus) {
        Intrinsics.checkNotNullParameter(newStatus, "newStatus");
    }

    @Override // ChatController
    public void close() {
    }

    @Override // ChatController
    public String getChatInput() {
        // Input passed to sendMessage is never stored, so the returned text is always empty.
        return "";
    }

    @Override // ChatController
    public Flow getMessages() {
        return this.pendingFlow;
    }

    @Override // ChatController
    public StateFlow getState() {
        return this.stateFlow;
    }

    @Override // ChatController
    public boolean isOpened() {
        return ChatController.StateChecks.isExpanded(this);
    }

    @Override // ChatController
    public void loadMoreMessages() {
    }

    @Override // ChatController
    public void sendMessage(String newInput) {
        Intrinsics.checkNotNullParameter(newInput, "newInput");
    }

    @Override // ChatController
    public void setCallback(Function1 mapper) {
        Intrinsics.checkNotNullParameter(mapper, "mapper");
    }

    @Override // ChatController
    public void setMessages(List messages) {
        Intrinsics.checkNotNullParameter(messages, "messages");
    }

    static final class AcceptAllPredicate extends Lambda implements Function1 {
        public static final AcceptAllPredicate INSTANCE = new AcceptAllPredicate();

        AcceptAllPredicate() {
            super(1);
        }

        public final Boolean accept(ChatMessage.TextMessage it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return Boolean.TRUE;
        }

        @Override // kotlin.jvm.functions.Function1
        public /* bridge */ /* synthetic */ Object invoke(Object obj) {
            // The argument is cast to TextMessage, so any other type fails with a
            // ClassCastException.
            return accept((ChatMessage.TextMessage) obj);
        }
    }

}
