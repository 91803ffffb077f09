/*
 * Carries the game and command into a Function1 that notifyListeners applies to a listener,
 * calling onBetUpdated with the command's record. The record is read when the listener is invoked,
 * not when this object is built.
 */
package app.game.commands;

import app.game.Game;
import app.game.GameListener;
import app.packet.OptionalRecordPacket;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* synthetic class */
final class AddEntryRef extends Lambda implements Function1 {
    final Game game;
    final OptionalRecordPacket command;

    AddEntryRef(Game game, OptionalRecordPacket command) {
        super(1);
        this.game = game;
        this.command = command;
    }

    public final void invokeListener(GameListener listener) {
        Intrinsics.checkNotNullParameter(listener, "$this$invoke");
        listener.onBetUpdated(game, command.getRecord());
    }

    @Override
    public Object invoke(Object obj) {
        invokeListener((GameListener) obj);
        return Unit.INSTANCE;
    }
}
