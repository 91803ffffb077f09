/*
 * Branches on the command's flag. When it is set, the secondary bet is inserted into the round's
 * list and announced with ReorderAddRef. When it is clear, the list is left alone and the primary
 * seat with the extras goes to the listeners' onBetResult through ReorderRemoveRef. Either branch
 * throws if the part it needs is null.
 */
package app.game.commands;

import android.content.Context;
import app.game.Game;
import app.packet.ExtendedPacket;
import connection.Packet;
import game.state.Bet;
import game.state.Seat;
import java.util.Iterator;
import app.ui.state.UnsignedLong;
import kotlin.jvm.internal.Intrinsics;

/* Inserts a bet entry in creation-time order when flagged, otherwise reports a result for the primary entry. */
public final class ReorderEntryHandler extends CommandHandler {

    public ReorderEntryHandler(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void execute(Game game, Packet packet) {
        apply(game, (ExtendedPacket) packet);
    }

    public void apply(Game game, ExtendedPacket command) {
        Intrinsics.checkNotNullParameter(game, "game");
        Intrinsics.checkNotNullParameter(command, "command");
        if (command.isFlagged()) {
            Bet secondary = command.getSecondary();
            Intrinsics.checkNotNull(secondary);
            insertEntry(game, command.getSecondary());
            game.getBets().notifyListeners(new ReorderAddRef(game, command));
            return;
        }
        Seat primary = command.getPrimary();
        Intrinsics.checkNotNull(primary);
        game.getBets().notifyListeners(new ReorderRemoveRef(game, command));
    }

    /**
     * The first pass stops at the first seated bet created no later than the new one, which keeps
     * seated entries newest first. Example: seated createdAt [30, 20] and a new 25: 30 is later,
     * so i becomes 1; 20 is not later, so the bet lands at index 1, giving [30, 25, 20].
     */
    private void insertEntry(Game game, Bet bet) {
        // Finds the correct sorted slot among seated, unseated, then appends.
        int i = 0;
        Iterator iterator2 = game.getRoundBets().iterator();
        while (true) {
            if (!iterator2.hasNext()) {
                i = -1;
                break;
            }
            Bet next = (Bet) iterator2.next();
            // With unsigned comparison, a createdAt with the top bit set counts as later than
            // every value without it.
            if (next.hasSeat() && UnsignedLong.compare(next.getCreatedAt(), bet.getCreatedAt()) <= 0) {
                break;
            }
            i++;
        }
        if (i != -1) {
            game.getRoundBets().add(i, bet);
            return;
        }
        int i2 = 0;
        Iterator iterator = game.getRoundBets().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                i2 = -1;
                break;
            }
            if (!((Bet) iterator.next()).hasSeat()) {
                break;
            }
            i2++;
        }
        if (i2 != -1) {
            game.getRoundBets().add(i2, bet);
        } else {
            game.getRoundBets().addLast(bet);
        }
    }
}
