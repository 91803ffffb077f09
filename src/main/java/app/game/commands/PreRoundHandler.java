/*
 * Prepares a fresh round from a time-range command: the start time becomes the game's round time
 * and the end time starts the multiplier, while the index, message and bets left from any earlier
 * round are wiped before listeners hear of it.
 */
package app.game.commands;

import android.content.Context;
import app.game.Game;
import app.packet.TimeRangePacket;
import connection.Packet;
import game.state.RoundPhase;
import kotlin.jvm.internal.Intrinsics;

/* Resets game state when a round starts. */
public final class PreRoundHandler extends CommandHandler {

    public PreRoundHandler(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void execute(Game game, Packet packet) {
        apply(game, (TimeRangePacket) packet);
    }

    public void apply(Game game, TimeRangePacket command) {
        Intrinsics.checkNotNullParameter(game, "game");
        Intrinsics.checkNotNullParameter(command, "command");
        game.setRoundIndex(-1L);
        game.setPhase(RoundPhase.PRE_ROUND);
        // This round time is what RoundEndHandler later stores as the number in the round summary.
        game.setRoundTime(command.getStartTime());
        game.getMultiplier().start(command.getEndTime());
        game.setLastMessage("");
        game.getRoundBets().clear();
        // Listeners get a single onGameChanged for the whole game, not one call per bet.
        game.getBets().notifyListeners(new PreRoundClearRef(game));
    }
}
