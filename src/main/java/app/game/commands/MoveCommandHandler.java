/*
 * Changes no game state: when the command carries a value, it checks that the extra part is
 * present and passes key and extra to the listeners' onAutoStopSet through MoveCommandRef.
 */
package app.game.commands;

import android.content.Context;
import app.game.Game;
import app.packet.OptionalKeyPacket;
import connection.Packet;
import kotlin.jvm.internal.Intrinsics;

/* Notifies listeners of a keyed update when the command carries a value. */
public final class MoveCommandHandler extends CommandHandler {

    public MoveCommandHandler(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void execute(Game game, Packet packet) {
        apply(game, (OptionalKeyPacket) packet);
    }

    public void apply(Game game, OptionalKeyPacket command) {
        Intrinsics.checkNotNullParameter(game, "game");
        Intrinsics.checkNotNullParameter(command, "command");
        if (command.getHasValue()) {
            command.getKey();
            // A missing extra throws here, so listeners are never called with a null extra.
            Intrinsics.checkNotNull(command.getExtra());
            game.getBets().notifyListeners(new MoveCommandRef(game, command));
        }
    }
}
