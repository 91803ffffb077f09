package app.packet3;

import connection.Packet;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Base of the packets about one game: the body starts with the game id (svarint long), read here
 * before the subclass reads the rest.
 */
public abstract class BasePacket extends Packet {
   private final long gameId;

   public BasePacket(int id, @NotNull byte[] packet) {
      super(id, packet, false);
      Intrinsics.checkNotNullParameter(packet, "packet");
      this.gameId = this.getReader().readLong();
   }

   public final long getGameId() {
      return this.gameId;
   }
}
