package app.net.response;

import app.packet3.PacketIds;

import connection.Packet;
import connection.PacketReader;

import kotlin.jvm.internal.Intrinsics;

import player.UserMessage;

/**
 * The server's answer to EmailOrPhonePacket (28), the password recovery request: bool ok, then the
 * message shown to the user in either case.
 */
public final class PasswordRecoveryResponse extends Packet {
    private final UserMessage result;

    public PasswordRecoveryResponse(byte[] packet) {
        super(PacketIds.PASSWORD_RECOVERY_RESULT, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        PacketReader reader = getReader();
        boolean success = reader.readBoolean();
        this.result = new UserMessage(success, reader.readString());
    }

    public final UserMessage getResult() {
        return this.result;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
