package app.packet3;

import android.content.Context;

import app.account.LoginInfo;
import app.commands3.MatchStartHandler;

import connection.Packet;

import kotlin.jvm.internal.Intrinsics;

/**
 * The signed-in state, made by the client from a successful login, registration or social
 * sign-in. MatchStartHandler applies it; the connection manager then reports LOGGED_IN.
 */
public final class MultiGameStateCommand extends Packet {
    private final LoginInfo state;

    public MultiGameStateCommand(LoginInfo state) {
        super(PacketIds.MULTI_GAME_STATE, new byte[0], false, 4, null);
        Intrinsics.checkNotNullParameter(state, "state");
        this.state = state;
    }

    public final LoginInfo getState() {
        return this.state;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        new MatchStartHandler(context).handleCommand(this);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
