package app.network;

import connection.OutboundPacket;
import connection.PacketWriter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports a chat message to the moderators: long timestamp of the message. The id is chosen here
 * (no file of the tree fixes it).
 */
public final class ChatUserRequest extends OutboundPacket {
    public static final int ID = 52;

    private final long timestamp;

    public ChatUserRequest(long timestamp) {
        super(ID, 0, 2, null);
        this.timestamp = timestamp;
    }

    @Override
    public void writeBody(PacketWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        writer.writeLong(this.timestamp);
    }
}
