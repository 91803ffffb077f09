/*
 * When the command's flag is set, finds the round bet with the same id as the command's record,
 * takes it out and reinserts the record through insertEntry, then notifies listeners with
 * AddEntryRef. The notification goes out whenever the flag is set, even if no bet matched and the
 * list was left unchanged.
 */
package app.game.commands;

import android.content.Context;
import app.game.Game;
import app.packet.OptionalRecordPacket;
import connection.Packet;
import game.state.Bet;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

/* Replaces an existing bet entry with the command's record, positioned among seated/unseated entries. */
public final class AddEntryHandler extends CommandHandler {

    public AddEntryHandler(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void execute(Game game, Packet packet) {
        apply(game, (OptionalRecordPacket) packet);
    }

    public void apply(Game game, OptionalRecordPacket command) {
        Intrinsics.checkNotNullParameter(game, "game");
        Intrinsics.checkNotNullParameter(command, "command");
        if (command.getFlag()) {
            Bet record = command.getRecord();
            // A set flag with no record attached throws here, before the list is touched.
            Intrinsics.checkNotNull(record);
            for (Object element : game.getRoundBets()) {
                if (((Bet) element).getId() == command.getRecord().getId()) {
                    // The removal is followed at once by break, so the loop never advances over
                    // the changed list, and only the first matching id is replaced.
                    game.getRoundBets().remove(element);
                    insertEntry(game, command.getRecord());
                    break;
                }
            }
            game.getBets().notifyListeners(new AddEntryRef(game, command));
        }
    }

    /**
     * Picks the slot in three passes: before the first seated bet with a nonzero stake, else
     * before the first unseated bet, else at the end. Example: [seated with stake 0, unseated] has
     * no seated nonzero bet, so the second pass stops at index 1 and the record lands between the
     * two; an empty list falls through to addLast.
     */
    private void insertEntry(Game game, Bet bet) {
        int i = 0;
        Iterator iterator2 = game.getRoundBets().iterator();
        while (true) {
            if (!iterator2.hasNext()) {
                i = -1;
                break;
            }
            Bet next = (Bet) iterator2.next();
            if (next.hasSeat() && next.getStake() != 0) {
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
