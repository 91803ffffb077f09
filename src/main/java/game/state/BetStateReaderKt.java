package game.state;

import connection.PacketReader;
import kotlin.jvm.internal.Intrinsics;

public abstract class BetStateReaderKt {
   /**
    * One int, the state's position in BetState (ACTIVE, PAID_OUT, FAILED).
    */
   public static final BetState readBetState(PacketReader reader) {
      Intrinsics.checkNotNullParameter(reader, "<this>");
      return BetState.values()[reader.readInt()];
   }
}
