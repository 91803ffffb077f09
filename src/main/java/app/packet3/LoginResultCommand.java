package app.packet3;

import android.content.Context;

import app.account.ErrorResult;
import app.account.LoginResult;
import app.account.LoginSuccess;
import app.commands3.LoginResultHandler;
import app.zalnovio.MultiGameReader;

import connection.Packet;
import connection.PacketReader;

import kotlin.jvm.internal.Intrinsics;

/**
 * The server's answer to a LoginPacket: bool ok; ok: string username and the post-login state;
 * else: string message, bool keepPassword. LoginResultHandler turns it into a
 * MultiGameStateCommand or a LoginFailedCommand.
 */
public final class LoginResultCommand extends Packet {
    private final LoginResult result;

    public LoginResultCommand(byte[] packet) {
        super(PacketIds.LOGIN_RESULT, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        this.result = readResult(getReader());
    }

    private static LoginResult readResult(PacketReader reader) {
        if (reader.readBoolean()) {
            String username = reader.readString();
            return new LoginSuccess(MultiGameReader.readGame(reader, username));
        }
        String message = reader.readString();
        // The flag tells the form to keep the typed password; ErrorResult carries it as its
        // dismissable flag.
        return new ErrorResult(reader.readBoolean(), message);
    }

    public final LoginResult getResult() {
        return this.result;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        new LoginResultHandler(context).handle(this);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
