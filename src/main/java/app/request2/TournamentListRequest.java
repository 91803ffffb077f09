/*
 * Builds an outgoing request whose only body is the category, written by
 * GameCategoryKt.applyGameCategory. It differs from LobbyRequest only in its packet id.
 */
package app.request2;

import app.packet3.PacketIds;
import connection.OutboundPacket;
import connection.PacketWriter;
import kotlin.jvm.internal.Intrinsics;
import player.GameCategory;
import player.GameCategoryKt;

/**
 * Asks for the tournaments of one category; the server answers with the list (ItemListPacket).
 */
public final class TournamentListRequest extends OutboundPacket {
   private final GameCategory category;

   public TournamentListRequest(GameCategory category) {
      super(PacketIds.TOURNAMENT_LIST_REQUEST);
      Intrinsics.checkNotNullParameter(category, "category");
      this.category = category;
   }

   @Override
   public void writeBody(PacketWriter writer) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // The body is written only when writeBody runs, so the category stored at construction is
      // what goes out.
      GameCategoryKt.applyGameCategory(writer, this.category);
   }
}
