/*
 * Marks a game's session as disposed when a RequestPacket arrives through CommandHandler.handle.
 */
package app.commands3;

import android.content.Context;

import app.zalnovio.screens.ServiceLocatorKt;
import app.game2.Game;
import app.game2.GameSession;
import app.packet3.BasePacket;
import app.packet3.RequestPacket;
import kotlin.jvm.internal.Intrinsics;

public final class DisposeHandler extends CommandHandler {
    public DisposeHandler(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void execute(BasePacket command, Game game) {
        // A BasePacket that is not a RequestPacket causes a ClassCastException here.
        applyDispose((RequestPacket) command, game);
    }

    protected void applyDispose(RequestPacket command, Game game) {
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(game, "game");
        // The session is looked up again by game.getGameId() rather than taken from the packet,
        // and only its state is changed.
        ServiceLocatorKt.serviceLocator(getContext()).getPlayCollection().getPlay(game.getGameId()).setState(GameSession.SessionState.DISPOSED);
    }
}
