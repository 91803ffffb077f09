package app.data;

import connection.Packet;

import kotlin.jvm.internal.Intrinsics;

/**
 * The lobby packet -48, registered in LobbyPacketRegistry. Nothing in the client reads its body yet.
 */
public final class TextPacket extends Packet {
    public TextPacket(byte[] packet) {
        super(-48, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
    }
}
