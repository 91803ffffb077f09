package app.packet3;

import connection.Packet;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Registered under id 1 (PacketRegistry). Nothing in the tree reads this packet's body
 * or handles it, so it is only parsed and dropped.
 */
public final class InfoPacket extends Packet {
   public InfoPacket(@NotNull byte[] packet) {
      super(1, packet, false);
      Intrinsics.checkNotNullParameter(packet, "packet");
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }
}
