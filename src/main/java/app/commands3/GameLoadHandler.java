package app.commands3;

import android.content.Context;

import app.zalnovio.screens.PlayCollection;
import app.zalnovio.screens.ServiceLocatorKt;
import app.packet3.GameLoadPacket;
import kotlin.jvm.internal.Intrinsics;

public final class GameLoadHandler {
    private final Context context;

    public GameLoadHandler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * The session for the packet's game id gets the timestamp as its last update before
     * removePlay is called with that game id.
     */
    public void handleCommand(GameLoadPacket command) {
        Intrinsics.checkNotNullParameter(command, "command");
        ServiceLocatorKt.serviceLocator(this.context).getPlayCollection().getPlay(command.getGameId()).setLastUpdate(command.getTimestamp());
        ServiceLocatorKt.serviceLocator(this.context).getPlayCollection().removePlay(command.getGameId());
    }
}
