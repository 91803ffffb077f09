package app.data;

import connection.Packet;

import kotlin.jvm.internal.Intrinsics;

/**
 * The lobby packet -46, registered in LobbyPacketRegistry. Nothing in the client reads its body yet.
 */
public final class RawPacket extends Packet {
    public RawPacket(byte[] packet) {
        super(-46, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
    }
}
