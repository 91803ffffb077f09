/*
 * Reads one chat message from a packet reader, choosing a text message or a system message from a
 * flag that comes after the time.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat;

import connection.PacketReader;

public abstract class ChatMessageMapperKt {

    public static final ChatMessage mapMessage(PacketReader reader) {
        return buildMessage(reader);
    }

    private static final ChatMessage buildMessage(PacketReader reader) {
        String time = reader.readString();
        ChatMessage result;
        // The read order must match the packet: time, then the flag. A true flag is followed by
        // timestamp, author and text; a false flag is followed by the text only, which becomes a
        // plain SystemMessage.
        if (reader.readBoolean()) {
            long timestamp = reader.readLong();
            String author = reader.readString();
            String message = reader.readString();
            result = new ChatMessage.TextMessage(time, timestamp, author, message, null, 16, null);
        } else {
            String message = reader.readString();
            result = new ChatMessage.SystemMessage(
                message, ChatMessage.SystemMessage.SystemMessageType.SystemMessage, time
            );
        }
        return result;
    }
}
