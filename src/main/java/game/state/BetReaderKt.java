/*
 * Decodes one Bet from a PacketReader. The bet state and a seat flag are wrapped in lazy values,
 * so each is read once at the point of first use, and Java's left-to-right argument evaluation
 * fixes the wire order. The fields after the state appear only when the state or the flag calls
 * for them.
 */
package game.state;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.state.UnsignedLong;
import connection.PacketReader;

public abstract class BetReaderKt {
   public static final Bet readBet(PacketReader reader) {
      Intrinsics.checkNotNullParameter(reader, "<this>");
      final class StateSupplier extends Lambda implements Function0 {
         StateSupplier() {
            super(0);
         }

         @Override
         public final BetState invoke() {
            return BetStateReaderKt.readBetState(reader);
         }
      }
      Lazy stateLazy = LazyKt.lazy(new StateSupplier());
      final class FlagSupplier extends Lambda implements Function0 {
         FlagSupplier() {
            super(0);
         }

         @Override
         public final Boolean invoke() {
            return reader.readBoolean();
         }
      }
      Lazy flagLazy = LazyKt.lazy(new FlagSupplier());
      // Wire order: int id, owner string, stake as a time value, the state, then for PAID_OUT a
      // long payout and a time value, then the flag, then, if the flag is set, a seat int and a
      // deadline. For example, an ACTIVE bet with the flag false reads only id, owner, stake,
      // state and flag. A seat int outside 1..8 throws in the Seat constructor.
      return new Bet(
         reader.readInt(),
         reader.readString(),
         reader.readTime(),
         unwrapState(stateLazy),
         unwrapState(stateLazy) == BetState.PAID_OUT ? reader.readLong() : 0L,
         unwrapState(stateLazy) == BetState.PAID_OUT ? reader.readTime() : UnsignedLong.Companion.getZeroValue(),
         unwrapFlag(flagLazy) ? new Seat(reader.readInt()) : null,
         unwrapFlag(flagLazy) ? DeadlineKt.readDeadline(reader) : Deadline.companion.getNone(),
         null
      );
   }

   private static final BetState unwrapState(Lazy stateLazy) {
      return (BetState) stateLazy.getValue();
   }

   private static final boolean unwrapFlag(Lazy flagLazy) {
      return (Boolean) flagLazy.getValue();
   }
}
