/*
 * Turns an accept-or-reject packet into a follow-up command for the shared command dispatcher, so
 * the packet's text goes either to the match-start path or to the login-failure path.
 */
package app.commands3;

import android.content.Context;

import app.zalnovio.screens.ServiceLocatorKt;
import app.packet3.MessagePacket;
import app.packet3.MatchStartPacket;
import app.network.incoming.LoginFailedCommand;
import kotlin.jvm.internal.Intrinsics;

public final class ActionDispatchHandler {
    private final Context context;

    public ActionDispatchHandler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public void handleCommand(MessagePacket command) {
        Intrinsics.checkNotNullParameter(command, "command");
        // isAccepted picks which command to build, and both carry the same getText value; the
        // command is only queued here, not run.
        ServiceLocatorKt.serviceLocator(context).getCommandDispatcher().enqueueCommand(command.isAccepted() ? new MatchStartPacket(command.getText()) : new LoginFailedCommand(command.getText()));
    }
}
