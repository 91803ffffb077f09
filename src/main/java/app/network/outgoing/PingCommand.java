package app.network.outgoing;

import app.packet3.PacketIds;

import connection.OutboundPacket;

/**
 * The keep-alive's ping. It has no body; the server answers with a PongCommand.
 */
public final class PingCommand extends OutboundPacket {
    public PingCommand() {
        super(PacketIds.PING, 0, 2, null);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
