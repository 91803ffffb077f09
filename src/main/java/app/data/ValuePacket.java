package app.data;

import connection.Packet;

import kotlin.jvm.internal.Intrinsics;

/**
 * The lobby packet -49, registered in LobbyPacketRegistry. Nothing in the client reads its body yet.
 */
public final class ValuePacket extends Packet {
    public ValuePacket(byte[] packet) {
        super(-49, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
    }
}
