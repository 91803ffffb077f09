package app.game.commands;

import android.content.Context;
import app.game.Game;
import app.packet.TimestampPacket;
import connection.Packet;
import game.state.Bet;
import game.state.RoundPhase;
import game.state.RoundSummary;
import app.ui.state.UnsignedLong;
import kotlin.jvm.internal.Intrinsics;

/* Finalizes a round: computes totals, adds to history, and resets the multiplier. */
public final class RoundEndHandler extends CommandHandler {

    public RoundEndHandler(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void execute(Game game, Packet packet) {
        apply(game, (TimestampPacket) packet);
    }

    public void apply(Game game, TimestampPacket command) {
        Intrinsics.checkNotNullParameter(game, "game");
        Intrinsics.checkNotNullParameter(command, "command");
        // Replaces the -1 that pre-round and pause set, using the command's timestamp.
        game.setRoundIndex(command.getTimestamp());
        // The summary reads roundBets and roundTime; neither is cleared here, since pre-round
        // clears the bets.
        game.getHistory().addRound(createSummary(game, command.getTimestamp()));
        // The multiplier is reset only after the summary is recorded.
        game.getMultiplier().stop();
        game.setPhase(RoundPhase.POST_ROUND);
        game.getBets().notifyListeners(new RoundEndRef(game, command));
    }

    /**
     * startTime is the round's crash point (x100); it is the summary's multiplier, and roundTime
     * (the round's id) its number.
     */
    private RoundSummary createSummary(Game game, long startTime) {
        // Sums both totals over seated entries only.
        UnsignedLong.Companion companion = UnsignedLong.Companion;
        // Both sums start from the UnsignedLong zero value and are added with UnsignedLong.plus.
        long totalCreatedAt = companion.getZeroValue();
        long totalPayout = companion.getZeroValue();
        for (Object bet : game.getRoundBets()) {
            if (((Bet) bet).hasSeat()) {
                totalCreatedAt = UnsignedLong.plus(totalCreatedAt, ((Bet) bet).getStake());
                totalPayout = UnsignedLong.plus(totalPayout, ((Bet) bet).getPayout());
            }
        }
        // Combines the roundTime set at pre-round, the end timestamp and the two seated totals.
        return new RoundSummary(startTime, game.getRoundTime(), totalCreatedAt, totalPayout, null);
    }
}
