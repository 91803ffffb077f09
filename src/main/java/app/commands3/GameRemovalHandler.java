package app.commands3;

import android.content.Context;

import app.zalnovio.screens.PlayCollection;
import app.zalnovio.screens.ServiceLocatorKt;
import app.game2.GameSession;
import app.packet3.ActionPacket;
import kotlin.jvm.internal.Intrinsics;
import session.SessionProvider;

import java.util.Iterator;

public final class GameRemovalHandler {
    private final Context context;
    private final PlayCollection games;
    private final SessionProvider gameSettings;

    public GameRemovalHandler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.games = ServiceLocatorKt.serviceLocator(context).getPlayCollection();
        this.gameSettings = ServiceLocatorKt.serviceLocator(context).getLobbyModule().getPortal2();
    }

    /**
     * Removes the play named by the packet id, first checking whether any open session refers to
     * that id.
     */
    public void handleCommand(ActionPacket command) {
        Intrinsics.checkNotNullParameter(command, "command");
        // Check whether any open play still refers to this id
        boolean hasGame = false;
        // A session counts if either its game id or its own id matches. The loop does not stop
        // early.
        Iterator<GameSession> iterator = this.games.iterator();
        while (iterator.hasNext()) {
            GameSession session = iterator.next();
            if (session.getGame().getGameId() == command.getGameId()) {
                hasGame = true;
            }
            if (session.getGameId() == command.getGameId()) {
                hasGame = true;
            }
        }
        // play() runs only when no session matched: the join became this game, which is then
        // opened. The removal below happens either way.
        if (!hasGame) {
            this.gameSettings.getSession().play();
            this.games.openPlay(command.getGameId());
        }
        this.games.removePlay(command.getGameId());
    }
}
