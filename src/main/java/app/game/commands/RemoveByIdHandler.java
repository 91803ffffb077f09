/*
 * Scans the round's bets for the first whose id equals the command's count, removes it and reports
 * it to the listeners' onBetSettled through RemoveByIdRef; with no match, nothing changes and no
 * listener is called.
 */
package app.game.commands;

import android.content.Context;
import app.game.Game;
import app.packet.CountPacket;
import connection.Packet;
import game.state.Bet;
import kotlin.jvm.internal.Intrinsics;

/* Removes a bet by its unique id. */
public final class RemoveByIdHandler extends CommandHandler {

    public RemoveByIdHandler(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void execute(Game game, Packet packet) {
        apply(game, (CountPacket) packet);
    }

    public void apply(Game game, CountPacket command) {
        Intrinsics.checkNotNullParameter(game, "game");
        Intrinsics.checkNotNullParameter(command, "command");
        for (Object element : game.getRoundBets()) {
            if (((Bet) element).getId() == command.getCount()) {
                game.getRoundBets().remove(element);
                game.getBets().notifyListeners(new RemoveByIdRef(game, (Bet) element));
                // Returning right after the removal keeps the loop from advancing over the changed
                // list and limits the handler to one bet.
                return;
            }
        }
    }
}
