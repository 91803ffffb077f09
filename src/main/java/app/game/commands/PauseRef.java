/*
 * Adapts a notification to Function1 for PauseHandler: invoked with a GameListener, it calls
 * onMessage with the game and the command's text, the same text PauseHandler stored as the last
 * message, and returns Unit.
 */
package app.game.commands;

import app.game.Game;
import app.game.GameListener;
import app.packet.StringPacket;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* synthetic class */
final class PauseRef extends Lambda implements Function1 {
    final Game game;
    final StringPacket command;

    PauseRef(Game game, StringPacket command) {
        super(1);
        this.game = game;
        this.command = command;
    }

    public final void invokeListener(GameListener listener) {
        Intrinsics.checkNotNullParameter(listener, "$this$invoke");
        listener.onMessage(game, command.getText());
    }

    @Override
    public Object invoke(Object obj) {
        invokeListener((GameListener) obj);
        return Unit.INSTANCE;
    }
}
