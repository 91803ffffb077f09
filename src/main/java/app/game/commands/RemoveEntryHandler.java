/*
 * Only when the command is enabled, finds the first round bet whose seat matches the command's
 * data, removes it and reports it through RemoveEntryRef; otherwise, or with no match, nothing
 * changes.
 */
package app.game.commands;

import android.content.Context;
import app.game.Game;
import app.packet.FlaggedDataPacket;
import connection.Packet;
import game.state.Bet;
import kotlin.jvm.internal.Intrinsics;

/* Removes the bet whose seat equals the command's data, when the command is enabled. */
public final class RemoveEntryHandler extends CommandHandler {

    public RemoveEntryHandler(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void execute(Game game, Packet packet) {
        apply(game, (FlaggedDataPacket) packet);
    }

    public void apply(Game game, FlaggedDataPacket command) {
        Intrinsics.checkNotNullParameter(game, "game");
        Intrinsics.checkNotNullParameter(command, "command");
        if (command.getEnabled()) {
            for (Object element : game.getRoundBets()) {
                // areEqual is null-safe: a null seat matches null data, so a null payload removes
                // the first bet that has no seat.
                if (Intrinsics.areEqual(((Bet) element).getSeat(), command.getData())) {
                    game.getRoundBets().remove(element);
                    game.getBets().notifyListeners(new RemoveEntryRef(game, (Bet) element));
                    // Returns at once after the removal, so at most one bet leaves per command.
                    return;
                }
            }
        }
    }
}
