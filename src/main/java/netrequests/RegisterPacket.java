package netrequests;

import app.account.RegisterRequest;
import app.packet3.PacketIds;

import connection.OutboundPacket;
import connection.PacketWriter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Registers a new account from the registration form: username, password, email, then the
 * affiliate id. The server answers with a RegisterResultCommand.
 */
public final class RegisterPacket extends OutboundPacket {
    private final RegisterRequest info;

    public RegisterPacket(RegisterRequest info) {
        super(PacketIds.REGISTER, 64);
        Intrinsics.checkNotNullParameter(info, "info");
        this.info = info;
    }

    @Override
    public void writeBody(PacketWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        writer.writeString(this.info.getUsername()).writeString(this.info.getPassword()).writeString(this.info.getEmail()).writeString(this.info.getAffId());
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
