/*
 * Reads a send result from a packet reader: a leading time string, then flags that choose between
 * a failure, a returned text message and a system notice.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat;

import connection.PacketReader;

public abstract class SendResultMapperKt {

    public static final SendResult mapSendResult(PacketReader reader) {
        return buildSendResult(reader);
    }

    private static final SendResult buildSendResult(PacketReader reader) {
        String time = reader.readString();
        // If this flag is true, a second flag follows. A true second flag gives Failed with one
        // string, and the time read above is dropped. A false one gives timestamp, author and text
        // for a Created text message. If this flag is false, an int type code and then the text
        // follow.
        if (reader.readBoolean()) {
            if (reader.readBoolean()) {
                return new SendResult.Failed(reader.readString());
            } else {
                long timestamp = reader.readLong();
                String author = reader.readString();
                String message = reader.readString();
                return new SendResult.Sent(
                    new ChatMessage.TextMessage(time, timestamp, author, message, null, 16, null)
                );
            }
        } else {
            ChatMessage.SystemMessage.SystemMessageType type;
            // Code 2 maps to SystemAlert and 3 to SystemMessage. Any other value, say 5, throws
            // IllegalStateException with message "5" before the text is read.
            int value = reader.readInt();
            if (value == 2) {
                type = ChatMessage.SystemMessage.SystemMessageType.SystemAlert;
            } else if (value == 3) {
                type = ChatMessage.SystemMessage.SystemMessageType.SystemMessage;
            } else {
                throw new IllegalStateException(Integer.valueOf(value).toString());
            }
            String message = reader.readString();
            return new SendResult.Sent(new ChatMessage.SystemMessage(message, type, time));
        }
    }
}
