/*
 * Holds the command from ReorderEntryHandler's unflagged branch; applied to a GameListener, it
 * calls onBetResult with the game, the command's primary seat and its extras, leaves the round's
 * bets untouched and returns Unit.
 */
package app.game.commands;

import app.game.Game;
import app.game.GameListener;
import app.packet.ExtendedPacket;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* synthetic class */
final class ReorderRemoveRef extends Lambda implements Function1 {
    final Game game;
    final ExtendedPacket command;

    ReorderRemoveRef(Game game, ExtendedPacket command) {
        super(1);
        this.game = game;
        this.command = command;
    }

    public final void invokeListener(GameListener listener) {
        Intrinsics.checkNotNullParameter(listener, "$this$invoke");
        listener.onBetResult(game, command.getPrimary(), command.getExtras());
    }

    @Override
    public Object invoke(Object obj) {
        invokeListener((GameListener) obj);
        return Unit.INSTANCE;
    }
}
