/*
 * Wraps one listener call for MoveCommandHandler: given a GameListener, it forwards the game with
 * the command's key and extra to onAutoStopSet and returns Unit. Both values are read from the
 * command at call time.
 */
package app.game.commands;

import app.game.Game;
import app.game.GameListener;
import app.packet.OptionalKeyPacket;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* synthetic class */
final class MoveCommandRef extends Lambda implements Function1 {
    final Game game;
    final OptionalKeyPacket command;

    MoveCommandRef(Game game, OptionalKeyPacket command) {
        super(1);
        this.game = game;
        this.command = command;
    }

    public final void invokeListener(GameListener listener) {
        Intrinsics.checkNotNullParameter(listener, "$this$invoke");
        listener.onAutoStopSet(game, command.getKey(), command.getExtra());
    }

    @Override
    public Object invoke(Object obj) {
        invokeListener((GameListener) obj);
        return Unit.INSTANCE;
    }
}
