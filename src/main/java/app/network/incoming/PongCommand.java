package app.network.incoming;

import app.packet3.PacketIds;

import connection.Packet;

import kotlin.jvm.internal.Intrinsics;

/**
 * The server's answer to a PingCommand. KeepAlive only needs its arrival; the body is not read.
 */
public final class PongCommand extends Packet {
    public PongCommand(byte[] packet) {
        super(PacketIds.PONG, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
