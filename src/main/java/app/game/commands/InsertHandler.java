/*
 * Handles a bet-insert packet by placing the packet's bet among the game's round bets, then
 * handing listeners an action that reports it through onBetAdded. execute narrows the packet to
 * RecordPacket. The list is changed before listeners are told, so a listener that reads the round
 * bets already finds the new bet.
 */
package app.game.commands;

import app.game.Game;
import app.game.GameListener;
import app.packet.RecordPacket;
import app.ui.state.UnsignedLong;
import android.content.Context;
import connection.Packet;
import game.state.Bet;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class InsertHandler extends CommandHandler {

    public InsertHandler(Context context) {
        super(context);
    }

    @Override
    public void execute(Game game, Packet command) {
        // Any packet other than a RecordPacket fails here with a ClassCastException.
        addItem(game, (RecordPacket) command);
    }

    public void addItem(Game game, RecordPacket command) {
        insertSorted(game, command.getRecord());

        game.getBets().notifyListeners(new InsertAction(game, command));
    }

    // Inserts the item before the first unseated bet that is not newer than it.
    private void insertSorted(Game game, Bet item) {
        int index = -1;

        for (int i = 0; i < game.getRoundBets().size(); i++) {
            Bet bet;

            bet = game.getRoundBets().get(i);
            // Seated bets are passed over, and creation times are compared as unsigned. With
            // unseated times 30, 20, 10 and an item at 25, index becomes 1 and the list reads 30,
            // 25, 20, 10. An equal time puts the new item ahead of the existing one.
            if (bet.hasSeat()) {
                continue;
            } else if (UnsignedLong.compare(bet.getCreatedAt(), item.getCreatedAt()) > 0) {
                continue;
            }

            index = i;
            break;
        }

        // Still -1 when the list is empty or every bet is seated or newer, so the item goes last.
        if (index != -1) {
            game.getRoundBets().add(index, item);
        } else {
            game.getRoundBets().addLast(item);
        }
    }

    private static final class InsertAction extends Lambda implements Function1 {
        final Game game;
        final RecordPacket command;

        InsertAction(Game game, RecordPacket command) {
            super(1);
            this.game = game;
            this.command = command;
        }

        public final void applyInsert(GameListener listener) {
            listener.onBetAdded(game, command.getRecord());
        }

        @Override
        public Object invoke(Object listener) {
            applyInsert((GameListener) listener);
            return Unit.INSTANCE;
        }
    }

}
