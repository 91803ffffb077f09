package chat;

import connection.PacketReader;

import kotlinx.datetime.Instant;

/**
 * Reads the chat rights at the head of the post-login state: an svarint kind, 0 = idle,
 * 1 = active and 2 = blocked, the last two followed by the end time in epoch milliseconds.
 */
public final class BgTurnsHandler {

    private BgTurnsHandler() {
    }

    public static ChatState readChatState(PacketReader packetReader) {
        int kind = packetReader.readInt();
        switch (kind) {
            case 1:
                return new ChatState.Active(Instant.Companion.fromEpochMilliseconds(packetReader.readLong()));
            case 2:
                return new ChatState.Blocked(Instant.Companion.fromEpochMilliseconds(packetReader.readLong()));
            default:
                return ChatState.Idle.INSTANCE;
        }
    }
}
