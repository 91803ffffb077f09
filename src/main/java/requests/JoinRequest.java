package requests;

import app.packet3.PacketIds;
import connection.OutboundPacket;
import connection.PacketWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Asks to join the lobby game mode with this id; the server answers with the session timer.
 */
public final class JoinRequest extends OutboundPacket {
   private final long sessionId;

   public JoinRequest(long sessionId) {
      super(PacketIds.JOIN_REQUEST);
      this.sessionId = sessionId;
   }

   @Override
   public void writeBody(PacketWriter writer) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      writer.writeLong(this.sessionId);
   }
}
