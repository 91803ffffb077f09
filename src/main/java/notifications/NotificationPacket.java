package notifications;

import connection.Packet;

import kotlin.jvm.internal.Intrinsics;

/**
 * The lobby packet 85, registered in LobbyPacketRegistry. Nothing in the client reads its body yet.
 */
public final class NotificationPacket extends Packet {
    public NotificationPacket(byte[] packet) {
        super(85, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
    }
}
