package coreprotocol;

import connection.Packet;
import connection.PacketReader;

import kotlin.jvm.internal.Intrinsics;

import player.Credentials;

/**
 * The server's answer to CredentialsPacket (56), the live password check: bool accepted, bool
 * rejected, then the name and the password checked (RegisterFragment2 reads the two flags as
 * "checked" and "rejected").
 */
public final class CheckPasswordResponse extends Packet {
    private final Credentials result;

    public CheckPasswordResponse(byte[] packet) {
        super(56, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        PacketReader reader = getReader();
        boolean checked = reader.readBoolean();
        boolean rejected = reader.readBoolean();
        String username = reader.readString();
        this.result = new Credentials(checked, rejected, username, reader.readString());
    }

    public final Credentials getResult() {
        return this.result;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
