package app.net.packet;

import app.packet3.PacketIds;

import connection.OutboundPacket;
import connection.PacketWriter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Signs in with a login and a password. The server answers with a LoginResultCommand.
 */
public final class LoginPacket extends OutboundPacket {
    private final String login;
    private final String password;

    public LoginPacket(String login, String password) {
        super(PacketIds.LOGIN, 64);
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        this.login = login;
        this.password = password;
    }

    @Override
    public void writeBody(PacketWriter writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // The login goes first, then the password.
        writer.writeString(this.login).writeString(this.password);
    }

    public final String getLogin() {
        return this.login;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
