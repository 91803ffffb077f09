/*
 * Parses a registration reply into a RegisterResult as soon as the packet is built, so getResult
 * is ready before onAttach hands the packet to RegisterResultHandler. A leading boolean picks the
 * branch. On true the result is an OkRegisterResult wrapping the game state that MultiGameReader
 * reads. On false it is a RegisterFailure holding the reason string.
 */
package app.packet3;

import android.content.Context;

import app.account.RegisterFailure;
import app.account.RegisterResult;
import app.commands3.RegisterResultHandler;
import app.zalnovio.MultiGameReader;
import app.zalnovio.OkRegisterResult;

import connection.Packet;
import connection.PacketReader;

import kotlin.jvm.internal.Intrinsics;

/**
 * The server's answer to a registration: bool ok; ok: string username and the post-login state;
 * else: string reason. RegisterResultHandler turns a success into a MultiGameStateCommand.
 */
public final class RegisterResultCommand extends Packet {
    private final RegisterResult result;

    public RegisterResultCommand(byte[] packet) {
        super(PacketIds.REGISTER_RESULT, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        this.result = readResult(getReader());
    }

    private static RegisterResult readResult(PacketReader reader) {
        if (reader.readBoolean()) {
            // The username is read before the game state, matching their order on the wire, and is
            // then passed into MultiGameReader.readGame.
            String username = reader.readString();
            return new OkRegisterResult(MultiGameReader.readGame(reader, username));
        }
        return new RegisterFailure(reader.readString());
    }

    public final RegisterResult getResult() {
        return this.result;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        new RegisterResultHandler(context).handle(this);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
