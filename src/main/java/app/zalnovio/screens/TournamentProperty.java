/*
 * Singleton property reference passed to TournamentLobbyLoader; get returns the entries of a
 * ListPacket reply.
 */
package app.zalnovio.screens;

import app.packet3.ListPacket;
import kotlin.jvm.internal.PropertyReference1Impl;

final class TournamentProperty extends PropertyReference1Impl {
   public static final TournamentProperty INSTANCE = new TournamentProperty();

   TournamentProperty() {
      super(ListPacket.class, "tournament", "getTournament()Lcom/fenbeza/zalnovio/protocol/data/BgTournament;", 0);
   }

   @Override
   public Object get(Object receiver) {
      return ((ListPacket)receiver).getEntries();
   }
}
