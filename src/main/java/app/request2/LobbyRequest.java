package app.request2;

import app.packet3.PacketIds;
import connection.OutboundPacket;
import connection.PacketWriter;
import kotlin.jvm.internal.Intrinsics;
import player.GameCategory;
import player.GameCategoryKt;

/**
 * Asks for the lobby of one category; the server answers with the game list (GameListPacket).
 */
public final class LobbyRequest extends OutboundPacket {
   private final GameCategory category;

   public LobbyRequest(GameCategory category) {
      super(PacketIds.LOBBY_REQUEST);
      Intrinsics.checkNotNullParameter(category, "category");
      this.category = category;
   }

   @Override
   public void writeBody(PacketWriter writer) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      GameCategoryKt.applyGameCategory(writer, this.category);
   }
}
