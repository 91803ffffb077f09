package app.portal2;

import app.packet3.PacketIds;

import connection.Packet;

import kotlin.jvm.internal.Intrinsics;

import options.Options;

/**
 * The account's options from the post-login state, posted on the command bus by
 * MatchStartHandler once the signed-in state is applied; a subscriber reads them with getOptions.
 */
public final class LoginCommand extends Packet {
    private final Options options;

    public LoginCommand(Options options) {
        super(PacketIds.LOGIN_OPTIONS, new byte[0], false, 4, null);
        Intrinsics.checkNotNullParameter(options, "options");
        this.options = options;
    }

    public final Options getOptions() {
        return this.options;
    }
}
