/*
 * Defines the chat entry types, which share only a display time. TextMessage is a player's text
 * with a timestamp and a status. SystemMessage is server text tagged as a message or an alert.
 * BlockedMessage pairs a text message with the system placeholder shown in its place. Text
 * messages change status by copying, and the copy helpers use a bit mask to choose which fields
 * are kept.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public interface ChatMessage {
    String getTime();

    /**
     * Two text messages are equal when time, timestamp, author, text and status all match.
     */
    final class TextMessage implements ChatMessage {
        private final String time;
        private final long timestamp;
        private final String author;
        private final String text;
        private final MessageStatus status;
        /**
         * Set equal to timestamp at construction and left out of equals and hashCode, so every
         * copy takes it from the timestamp that copy receives.
         */
        private final long sortKey;

        public TextMessage(String time, long timestamp, String author, String text, MessageStatus status) {
            this.time = time;
            this.timestamp = timestamp;
            this.author = author;
            this.text = text;
            this.status = status;
            this.sortKey = timestamp;
        }

        @Override
        public String getTime() {
            return this.time;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }

        public final String getAuthor() {
            return this.author;
        }

        public final String getText() {
            return this.text;
        }

        public final MessageStatus getStatus() {
            return this.status;
        }

        public final TextMessage copy(String time, long timestamp, String author, String text, MessageStatus status) {
            return new TextMessage(time, timestamp, author, text, status);
        }

        /**
         * Each set bit takes that field from textMessage instead of from the argument: 1 time, 2
         * timestamp, 4 author, 8 text, 16 status. Mask 31 yields an equal copy; obj is ignored.
         */
        public static TextMessage copyDefault(
            TextMessage textMessage,
            String time, long timestamp, String author, String text, MessageStatus messageStatus,
            int mask, Object obj
        ) {
            if ((mask & 1) != 0) {
                time = textMessage.time;
            }
            String time2 = time;
            if ((mask & 2) != 0) {
                timestamp = textMessage.timestamp;
            }
            long timestamp2 = timestamp;
            if ((mask & 4) != 0) {
                author = textMessage.author;
            }
            String author2 = author;
            if ((mask & 8) != 0) {
                text = textMessage.text;
            }
            String text2 = text;
            if ((mask & 16) != 0) {
                messageStatus = textMessage.status;
            }
            return textMessage.copy(time2, timestamp2, author2, text2, messageStatus);
        }

        public final TextMessage withDefault() {
            // Mask 15 sets bits 1, 2, 4 and 8, so time, timestamp, author and text come from this,
            // and the null and 0 arguments are discarded. Bit 16 is clear, so the status becomes
            // Default.
            return copyDefault(this, null, 0L, null, null, TextMessage.MessageStatus.Default, 15, null);
        }

        public final TextMessage withBlocked() {
            // Uses the same mask as withDefault, so only the status changes, here to Blocked.
            return copyDefault(this, null, 0L, null, null, TextMessage.MessageStatus.Blocked, 15, null);
        }

        @Override
        public String toString() {
            // Object's toString: the class name, '@' and the hex of the field-based hashCode.
            return super.toString();
        }

        @Override
        public int hashCode() {
            int result = this.time.hashCode();
            // A null time, author, text or status throws NullPointerException here, even though
            // equals handles nulls.
            return (((((result * 31) + Long.hashCode(this.timestamp)) * 31) + this.author.hashCode()) * 31 + this.text.hashCode()) * 31 + this.status.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TextMessage)) {
                return false;
            }
            TextMessage textMessage = (TextMessage) other;
            if (!Intrinsics.areEqual(this.time, textMessage.time)) {
                return false;
            }
            if (this.timestamp != textMessage.timestamp) {
                return false;
            }
            if (!Intrinsics.areEqual(this.author, textMessage.author)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.text, textMessage.text)) {
                return false;
            }
            return this.status == textMessage.status;
        }

        public TextMessage(String time, long timestamp, String author, String text, MessageStatus status, int mask, Object obj) {
            // Bit 16 replaces status with Created. Both packet mappers use mask 16 with a null
            // status, so every incoming text message starts as Created.
            this(time, timestamp, author, text, (mask & 16) != 0 ? MessageStatus.Created : status);
        }

        /**
         * Incoming messages start as Created; withDefault and withBlocked move a message to
         * Default or Blocked.
         */
        public enum MessageStatus {
            MyMessage,
            Created,
            Default,
            Blocked,
            BlockedShown;

            private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

        }
    }

    final class SystemMessage implements ChatMessage {
        private final String text;
        private final SystemMessageType type;
        private final String time;
        private final String key;

        public SystemMessage(String text, SystemMessageType type, String time) {
            this.text = text;
            this.type = type;
            this.time = time;
            // Built once from the time, '@' and the text's hash code: time "10:05" with text "hi"
            // (hash 3329) gives "10:05@3329". A null text throws NullPointerException here, and
            // key is left out of equals and hashCode.
            this.key = getTime() + '@' + text.hashCode();
        }

        @Override
        public String getTime() {
            return this.time;
        }

        public final String getText() {
            return this.text;
        }

        public final SystemMessageType getType() {
            return this.type;
        }

        public enum SystemMessageType {
            SystemMessage,
            SystemAlert;

            private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

        }

        @Override
        public String toString() {
            // Object's toString: the class name, '@' and the hex of the field-based hashCode.
            return super.toString();
        }

        @Override
        public int hashCode() {
            // Leaves out key, which is itself derived from time and text.
            return ((this.text.hashCode() * 31) + this.type.hashCode()) * 31 + this.time.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SystemMessage)) {
                return false;
            }
            SystemMessage systemMessage = (SystemMessage) obj;
            if (!Intrinsics.areEqual(this.text, systemMessage.text)) {
                return false;
            }
            if (this.type != systemMessage.type) {
                return false;
            }
            return Intrinsics.areEqual(this.time, systemMessage.time);
        }
    }

    /**
     * Wraps a blocked text message together with its system placeholder. Its time is the wrapped
     * message's time, and equality needs both parts to be equal.
     */
    final class BlockedMessage implements ChatMessage {
        private final TextMessage originMessage;
        private final SystemMessage placeholder;

        public BlockedMessage(TextMessage originMessage, SystemMessage placeholder) {
            this.originMessage = originMessage;
            this.placeholder = placeholder;
        }

        @Override
        public String getTime() {
            return this.originMessage.getTime();
        }

        public final TextMessage getOriginMessage() {
            return this.originMessage;
        }

        public final SystemMessage getPlaceholder() {
            return this.placeholder;
        }

        public int hashCode() {
            return (this.originMessage.hashCode() * 31) + this.placeholder.hashCode();
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BlockedMessage)) {
                return false;
            }
            BlockedMessage fromPlayerBlocked = (BlockedMessage) other;
            if (!Intrinsics.areEqual(this.originMessage, fromPlayerBlocked.originMessage)) {
                return false;
            }
            return Intrinsics.areEqual(this.placeholder, fromPlayerBlocked.placeholder);
        }

        public String toString() {
            // Labels itself FromPlayerBlocked rather than with its class name.
            return "FromPlayerBlocked(originMessage=" + this.originMessage + ", placeholder=" + this.placeholder + ")";
        }
    }
}
