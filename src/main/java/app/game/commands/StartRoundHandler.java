/*
 * Handles a round-start packet: it switches the game to the ROUND phase, restarts the multiplier
 * from the packet's value, then hands listeners an action that calls onJoined. Phase and
 * multiplier are set first, so listeners reacting to onJoined already see the running round.
 */
package app.game.commands;

import app.game.Game;
import app.game.GameListener;
import game.state.RoundPhase;
import app.packet.LongValuePacket;
import android.content.Context;
import connection.Packet;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class StartRoundHandler extends CommandHandler {

    public StartRoundHandler(Context context) {
        super(context);
    }

    @Override
    public void execute(Game game, Packet command) {
        // Any packet other than a LongValuePacket fails here with a ClassCastException.
        startRound(game, (LongValuePacket) command);
    }

    public void startRound(Game game, LongValuePacket command) {
        game.setPhase(RoundPhase.ROUND);

        game.getMultiplier().restart(command.getValue());

        game.getBets().notifyListeners(new StartRoundAction(game));
    }

    private static final class StartRoundAction extends Lambda implements Function1 {
        final Game game;

        StartRoundAction(Game game) {
            super(1);
            this.game = game;
        }

        public final void applyStart(GameListener listener) {
            listener.onJoined(game);
        }

        @Override
        public Object invoke(Object listener) {
            applyStart((GameListener) listener);
            return Unit.INSTANCE;
        }
    }

}
