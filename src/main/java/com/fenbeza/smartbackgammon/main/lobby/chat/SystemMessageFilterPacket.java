/*
 * Reads a chat filter configuration from a packet and, when attached, installs a message-mapping
 * callback on the shared chat controller. The constructor reads a flag, a maximum length, a system
 * name and a list of longs, in that order. The callback holds a reference to this packet and reads
 * its fields through the static getters. With the flag on it wraps matching text messages in a
 * BlockedMessage paired with a system message. With the flag off it unwraps matching
 * BlockedMessages back to their original text message.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat;

import android.content.Context;

import connection.Packet;
import connection.PacketReader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SystemMessageFilterPacket extends Packet {
    public static final Companion Companion = new Companion(null);
    private final boolean filterEnabled;
    private final List ignoredUsers;
    private final int maxLength;
    private final String systemName;

    public SystemMessageFilterPacket(byte[] packet) {
        super(-47, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        // Fields must be read in this order because each read advances the same reader through the
        // payload.
        this.filterEnabled = getReader().readBoolean();
        this.maxLength = getReader().readInt();
        this.systemName = getReader().readString();
        // Each list element is one long read by LongReader.
        this.ignoredUsers = getReader().readList(LongReader.INSTANCE);
    }

    public static final boolean getFilterEnabled(SystemMessageFilterPacket m) {
        return m.filterEnabled;
    }

    public static final List getIgnoredUsers(SystemMessageFilterPacket m) {
        return m.ignoredUsers;
    }

    public static final String getSystemName(SystemMessageFilterPacket m) {
        return m.systemName;
    }

    @Override // connection.Packet
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        ChatController chatControllerInstance = ChatController.Companion.getController();

        // When enabled, listed messages are replaced by a system message; when disabled, they are restored.
        chatControllerInstance.setCallback(new Function1<ChatMessage, ChatMessage>() {
            @Override
            public ChatMessage invoke(ChatMessage it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Matching compares the message's timestamp, not its author, against the longs in
                // ignoredUsers. For example, with the list holding 42 and the flag on, a text
                // message with timestamp 42 becomes a BlockedMessage whose system message carries
                // systemName and the original message's time. A message with timestamp 43 passes
                // through unchanged.
                if (SystemMessageFilterPacket.getFilterEnabled(SystemMessageFilterPacket.this)) {
                    if (it instanceof ChatMessage.TextMessage
                            && SystemMessageFilterPacket.getIgnoredUsers(SystemMessageFilterPacket.this).contains(Long.valueOf(((ChatMessage.TextMessage) it).getTimestamp()))) {
                        return new ChatMessage.BlockedMessage((ChatMessage.TextMessage) it, new ChatMessage.SystemMessage(SystemMessageFilterPacket.getSystemName(SystemMessageFilterPacket.this), ChatMessage.SystemMessage.SystemMessageType.SystemMessage, it.getTime()));
                    }
                } else if (it instanceof ChatMessage.BlockedMessage
                        && SystemMessageFilterPacket.getIgnoredUsers(SystemMessageFilterPacket.this).contains(Long.valueOf(((ChatMessage.BlockedMessage) it).getOriginMessage().getTimestamp()))) {
                    // With the flag off, a BlockedMessage is unwrapped only if its original
                    // message's timestamp is in the list, and every other message is returned
                    // unchanged.
                    it = ((ChatMessage.BlockedMessage) it).getOriginMessage();
                }
                return it;
            }
        });
    }

    @Override // connection.Packet
    public String toString() {
        return super.toString();
    }

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static final class LongReader extends Lambda implements Function2, functional.BinaryFunction {
        public static final LongReader INSTANCE = new LongReader();

        LongReader() {
            super(2);
        }

        /**
         * The element index is ignored, and each call reads one long from the reader's current
         * position.
         */
        public final Long readLong(PacketReader readList, int i2) {
            Intrinsics.checkNotNullParameter(readList, "$this$readList");
            return Long.valueOf(readList.readLong());
        }

        @Override // kotlin.jvm.functions.Function2
        public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2) {
            return readLong((PacketReader) obj, ((Number) obj2).intValue());
        }
    }
}
