package app.network.incoming;

import app.connection2.ConnectionManager;
import app.packet3.PacketIds;

import connection.Packet;

import kotlin.jvm.internal.Intrinsics;

/**
 * The server's notice that it closes the link, and why (KICKED, MAINTENANCE); the connection
 * keeper keeps the reason for the screens that show the disconnect.
 */
public final class DisconnectCommand extends Packet {
    private final ConnectionManager.DisconnectReason reason;

    public DisconnectCommand(byte[] packet) {
        super(PacketIds.DISCONNECT, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        this.reason = ConnectionManager.DisconnectReason.values()[getReader().readInt()];
    }

    public final ConnectionManager.DisconnectReason getReason() {
        return this.reason;
    }
}
