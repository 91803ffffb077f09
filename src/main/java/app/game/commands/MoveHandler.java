/*
 * Handles a bet-update packet. It finds the round bet with the packet record's id, takes it out,
 * and puts the packet's record back in at a position picked by the other bets' seats and stakes.
 * It then hands listeners an action that reports the change through onBetUpdated. Listeners are
 * told even when no bet has that id, in which case the round bets stay as they were.
 */
package app.game.commands;

import app.game.Game;
import app.game.GameListener;
import app.packet.RecordTimePacket;
import android.content.Context;
import connection.Packet;
import game.state.Bet;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class MoveHandler extends CommandHandler {

    public MoveHandler(Context context) {
        super(context);
    }

    @Override
    public void execute(Game game, Packet command) {
        moveItem(game, (RecordTimePacket) command);
    }

    public void moveItem(Game game, RecordTimePacket command) {
        Bet oldItem = null;

        for (Bet field : game.getRoundBets()) {
            if (field.getId() == command.getRecord().getId()) {
                oldItem = field;
                break;
            }
        }

        if (oldItem != null) {
            // Removed before the scan so the stale copy can't itself be chosen as the insert
            // point.
            game.getRoundBets().remove(oldItem);

            Bet record = command.getRecord();
            int insertIndex = -1;

            // Re-insert the updated bet before the first unseated bet that has a stake.
            for (int i = 0; i < game.getRoundBets().size(); i++) {
                Bet bet;

                bet = game.getRoundBets().get(i);
                // The position depends only on the other bets. With unseated stakes 0, 5, 0 the
                // record lands at index 1, ahead of the bet with stake 5. If no unseated bet has a
                // stake, it is appended.
                if (bet.hasSeat()) {
                    continue;
                } else if (bet.getStake() == 0) {
                    continue;
                }

                insertIndex = i;
                break;
            }

            if (insertIndex != -1) {
                game.getRoundBets().add(insertIndex, record);
            } else {
                game.getRoundBets().addLast(record);
            }
        }

        game.getBets().notifyListeners(new MoveAction(game, command));
    }

    private static final class MoveAction extends Lambda implements Function1 {
        final Game game;
        final RecordTimePacket command;

        MoveAction(Game game, RecordTimePacket command) {
            super(1);
            this.game = game;
            this.command = command;
        }

        public final void applyMove(GameListener listener) {
            listener.onBetUpdated(game, command.getRecord());
        }

        @Override
        public Object invoke(Object listener) {
            applyMove((GameListener) listener);
            return Unit.INSTANCE;
        }
    }

}
