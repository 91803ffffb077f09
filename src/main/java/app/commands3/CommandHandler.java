/*
 * Base class for per-game packet handlers. handle finds the session for the packet's game id in
 * the play collection and passes that session's Game to the subclass's execute.
 */
package app.commands3;

import android.content.Context;

import app.game2.Game;
import app.game2.GameSession;
import app.packet3.BasePacket;
import kotlin.jvm.internal.Intrinsics;
import app.zalnovio.screens.ServiceLocatorKt;

public abstract class CommandHandler {
    private final Context context;

    public CommandHandler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    public final void handle(BasePacket command) {
        Intrinsics.checkNotNullParameter(command, "command");
        // The packet's game id picks the session, so every subclass gets the game the packet
        // belongs to.
        final GameSession session = ServiceLocatorKt.serviceLocator(context).getPlayCollection().getPlay(command.getGameId());
        Game game = session.getGame();
        execute(command, game);
    }

    /**
     * Each subclass casts command to its own packet type.
     */
    protected abstract void execute(BasePacket command, Game game);
}
