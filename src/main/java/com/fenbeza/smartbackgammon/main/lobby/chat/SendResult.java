/*
 * Holds the outcome of sending a chat message: Sent carries the message read back from the packet,
 * and Failed carries the failure text. Equality and hash come from each type's single field.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat;

import kotlin.jvm.internal.Intrinsics;

public interface SendResult {

    final class Sent implements SendResult {
        private final ChatMessage chatMessage;

        public Sent(ChatMessage chatMessage) {
            this.chatMessage = chatMessage;
        }

        public final ChatMessage getChatMessage() {
            return this.chatMessage;
        }

        @Override
        public String toString() {
            // Object's toString: the class name, '@' and the hex of the message's hash code.
            return super.toString();
        }

        @Override
        public int hashCode() {
            // A null chatMessage throws NullPointerException here, while equals still works.
            return this.chatMessage.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Sent)) {
                return false;
            }
            return Intrinsics.areEqual(this.chatMessage, ((Sent) obj).chatMessage);
        }
    }

    final class Failed implements SendResult {
        private final String message;

        public Failed(String message) {
            this.message = message;
        }

        public final String getMessage() {
            return this.message;
        }

        @Override
        public String toString() {
            // Labels itself SendFailed rather than Failed.
            return "SendFailed(message=" + this.message + ")";
        }

        @Override
        public int hashCode() {
            // A null message throws NullPointerException here.
            return this.message.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failed)) {
                return false;
            }
            return Intrinsics.areEqual(this.message, ((Failed) obj).message);
        }
    }
}
