/*
 * Decodes a single TournamentBase through TournamentReader.readTournamentState and exposes it
 * through getEntries. Its base constructor call passes true where DetailPacket, ItemListPacket and
 * MappingPacket pass false.
 */
package app.packet3;

import app.zalnovio.TournamentBase;
import app.zalnovio.TournamentReader;
import connection.Packet;
import connection.PacketReader;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ListPacket extends Packet {
   @NotNull
   private final TournamentBase entries;

   @NotNull
   public final TournamentBase getEntries() {
      return this.entries;
   }

   public ListPacket(@NotNull byte[] packet) {
      super(-61, packet, true);
      Intrinsics.checkNotNullParameter(packet, "packet");
      PacketReader reader = this.getReader();
      this.entries = TournamentReader.readTournamentState(reader);
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }
}
