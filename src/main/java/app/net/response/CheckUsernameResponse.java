package app.net.response;

import connection.Packet;
import connection.PacketReader;

import kotlin.jvm.internal.Intrinsics;

import player.UserInfo;

/**
 * The server's answer to UsernamePacket (55), the live nickname check: bool verified (the name
 * was checked), bool active (the name is free), then the name checked.
 */
public final class CheckUsernameResponse extends Packet {
    private final UserInfo result;

    public CheckUsernameResponse(byte[] packet) {
        super(55, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        PacketReader reader = getReader();
        boolean verified = reader.readBoolean();
        boolean active = reader.readBoolean();
        this.result = new UserInfo(verified, active, reader.readString());
    }

    public final UserInfo getResult() {
        return this.result;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
