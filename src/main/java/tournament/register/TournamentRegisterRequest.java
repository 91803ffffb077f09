package tournament.register;

import app.packet3.PacketIds;
import connection.OutboundPacket;
import connection.PacketWriter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Registers for a tournament (register true) or leaves it (false); the server answers with a
 * notice or an alert (MappingPacket).
 */
public final class TournamentRegisterRequest extends OutboundPacket {
   private final long tournamentId;
   private final boolean register;

   public TournamentRegisterRequest(long tournamentId, boolean register) {
      super(PacketIds.TOURNAMENT_REGISTER_REQUEST);
      this.tournamentId = tournamentId;
      this.register = register;
   }

   @Override
   public void writeBody(PacketWriter writer) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      writer.writeLong(this.tournamentId);
      writer.writeBoolean(this.register);
   }
}
