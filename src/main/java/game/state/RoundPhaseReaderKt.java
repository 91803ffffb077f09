package game.state;

import connection.PacketReader;
import kotlin.jvm.internal.Intrinsics;

public abstract class RoundPhaseReaderKt {
   /**
    * One int, the phase's position in RoundPhase (PRE_ROUND, ROUND, POST_ROUND, PAUSED).
    */
   public static final RoundPhase readRoundPhase(PacketReader reader) {
      Intrinsics.checkNotNullParameter(reader, "<this>");
      return RoundPhase.values()[reader.readInt()];
   }
}
