/*
 * Leaves a lobby session: the packet's body is only the session id, one long written by writeBody.
 */
package requests;

import app.packet3.PacketIds;
import connection.OutboundPacket;
import connection.PacketWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Asks to leave the joined lobby session with this id.
 */
public final class UnjoinRequest extends OutboundPacket {
   private final long sessionId;

   public UnjoinRequest(long sessionId) {
      super(PacketIds.UNJOIN_REQUEST);
      this.sessionId = sessionId;
   }

   @Override
   public void writeBody(PacketWriter writer) {
      // Throws at once on a null writer, before anything is written to the body.
      Intrinsics.checkNotNullParameter(writer, "writer");
      writer.writeLong(this.sessionId);
   }
}
