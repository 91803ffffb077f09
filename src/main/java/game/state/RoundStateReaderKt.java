/*
 * Decodes a round state: first the phase, then either a pause reason or the round's two timing
 * longs, a bet count, the bets and, for POST_ROUND only, a trailing long.
 */
package game.state;

import kotlin.jvm.internal.Intrinsics;
import connection.PacketReader;
import java.util.ArrayList;

public abstract class RoundStateReaderKt {
   public static final RoundState readRoundState(PacketReader reader) {
      Intrinsics.checkNotNullParameter(reader, "<this>");
      RoundPhase phase = RoundPhaseReaderKt.readRoundPhase(reader);
      switch (phase) {
         case PAUSED:
            return new PausedState(phase, reader.readString());
         default:
            long startsAt = reader.readLong();
            long endsAt = reader.readLong();
            int numBets = reader.readInt();
            // A negative count aborts decoding; a count of zero gives an empty array.
            if (numBets < 0) {
               throw new IllegalArgumentException("Failed requirement.");
            }
            ArrayList<Bet> betList = new ArrayList<>();

            for (int i = 0; i < numBets; ++i) {
               betList.add(BetReaderKt.readBet(reader));
            }

            Bet[] bets = betList.toArray(new Bet[0]);

            // Only POST_ROUND carries this long. For example, ROUND with two bets reads two longs,
            // an int and two bets, and resultAt stays -1.
            long serverTime = phase == RoundPhase.POST_ROUND ? reader.readLong() : -1L;
            return new RunningRound(phase, startsAt, endsAt, bets, serverTime);
      }
   }
}
