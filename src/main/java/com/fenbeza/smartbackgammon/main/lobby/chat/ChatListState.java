/*
 * Models the three forms the chat list takes. Empty holds no data, Collapsed holds only messages,
 * and Expanded holds the chat state, the messages, a selected message number and the input text.
 * Equality and hash codes come from the fields, and Expanded is changed by copying it with a bit
 * mask that picks which fields to keep.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat;

import chat.ChatState;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// Chat list state
public sealed interface ChatListState {
    /**
     * Its hashCode calls messages.hashCode directly, so a null list throws NullPointerException
     * there, while equals and toString still work.
     */
    final class Collapsed implements ChatListState {
        private final List messages;

        public Collapsed(List messages) {
            this.messages = messages;
        }

        public final List getMessages() {
            return this.messages;
        }

        public String toString() {
            return "Collapsed(messages=" + this.messages + ")";
        }

        public int hashCode() {
            return this.messages.hashCode();
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Collapsed)) {
                return false;
            }
            return Intrinsics.areEqual(this.messages, ((Collapsed) other).messages);
        }
    }

    /**
     * A singleton. equals also accepts any other object of exactly this class, and the hash code
     * is a fixed constant, so it is the same on every run.
     */
    final class Empty implements ChatListState {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }

        public String toString() {
            return "Empty";
        }

        public int hashCode() {
            return 1771701439;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj != null && this.getClass() == obj.getClass();
        }
    }

    final class Expanded implements ChatListState {
        private final ChatState chatState;
        private final List messages;
        /**
         * Set to -1 by the masked constructor when bit 4 is on.
         */
        private final int selectedMessage;
        private final String chatInput;

        public Expanded(ChatState chatState, List messages, int selectedMessage, String chatInput) {
            this.chatState = chatState;
            this.messages = messages;
            this.selectedMessage = selectedMessage;
            this.chatInput = chatInput;
        }

        public final List getMessages() {
            return this.messages;
        }

        public final String getChatInput() {
            return this.chatInput;
        }

        public final Expanded copy(ChatState chatState, List messages, int selectedMessage, String chatInput) {
            return new Expanded(chatState, messages, selectedMessage, chatInput);
        }

        /**
         * Each set bit in mask takes that field from expanded instead of from the arguments: 1
         * chat state, 2 messages, 4 selected message, 8 input. For example, mask 7 keeps the first
         * three fields and uses only str, so just the input changes. obj is ignored.
         */
        public static Expanded copyDefault(
            Expanded expanded,
            ChatState chatState, List list, int selectedMessage, String str,
            int mask, Object obj
        )  {
            if ((mask & 1) != 0) {
                chatState = expanded.chatState;
            }
            if ((mask & 2) != 0) {
                list = expanded.messages;
            }
            if ((mask & 4) != 0) {
                selectedMessage = expanded.selectedMessage;
            }
            if ((mask & 8) != 0) {
                str = expanded.chatInput;
            }
            return expanded.copy(chatState, list, selectedMessage, str);
        }

        @Override
        public String toString() {
            return "Expanded(chatState=" + this.chatState + ", messages=" + this.messages + ", selectedMessage=" + this.selectedMessage + ", chatInput=" + this.chatInput + ")";
        }

        @Override
        public int hashCode() {
             ChatState data = this.chatState;
            // Combines the four fields with multiplier 31 in declaration order. A null chatState,
            // messages or chatInput throws NullPointerException here, though equals compares them
            // null-safely.
            return ((((data.hashCode() * 31) + this.messages.hashCode()) * 31) + Integer.hashCode(this.selectedMessage)) * 31 + this.chatInput.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Expanded)) {
                return false;
            }
            Expanded expanded = (Expanded) other;
            if (!Intrinsics.areEqual(this.chatState, expanded.chatState)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.messages, expanded.messages)) {
                return false;
            }
            if (this.selectedMessage != expanded.selectedMessage) {
                return false;
            }
            return Intrinsics.areEqual(this.chatInput, expanded.chatInput);
        }

        /**
         * Bit 4 replaces selectedMessage with -1 and bit 8 replaces chatInput with an empty
         * string; obj is ignored. With mask 12, both given values are discarded and both defaults
         * are used.
         */
        public Expanded(ChatState chatState, List messages, int selectedMessage, String chatInput, int mask, Object obj) {
            this(chatState, messages, (mask & 4) != 0 ? -1 : selectedMessage, (mask & 8) != 0 ? "" : chatInput);
        }
    }
}
