package app.protocol;

import connection.OutboundPacket;
import connection.PacketWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Asks for the state of the play with this id. It goes out under the id of its answer, -121
 * (ChoicePacket), which PlayInfoLoader waits for.
 */
public final class PlayId extends OutboundPacket {
   private final long playId;

   public PlayId(long playId) {
      super(-121);
      this.playId = playId;
   }

   @Override
   public void writeBody(PacketWriter writer) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      writer.writeLong(this.playId);
   }
}
