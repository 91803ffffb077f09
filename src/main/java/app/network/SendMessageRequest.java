package app.network;

import connection.OutboundPacket;
import connection.PacketWriter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Blocks (true) or unblocks (false) a player's chat messages: string name, bool blocked. The
 * server answers with the new ban list in the chat state. The id is chosen here (no file of the
 * tree fixes it).
 */
public final class SendMessageRequest extends OutboundPacket {
    public static final int ID = 51;

    private final String username;
    private final boolean blocked;

    public SendMessageRequest(String username, boolean blocked) {
        super(ID, 0, 2, null);
        Intrinsics.checkNotNullParameter(username, "username");
        this.username = username;
        this.blocked = blocked;
    }

    @Override
    public void writeBody(PacketWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        writer.writeString(this.username);
        writer.writeBoolean(this.blocked);
    }
}
