package app.packet3;

import connection.Packet;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Registered under id -127 (PacketRegistry). Nothing in the tree reads this packet's body
 * or handles it, so it is only parsed and dropped.
 */
public final class SeatPacket extends Packet {
   public SeatPacket(@NotNull byte[] packet) {
      super(-127, packet, false);
      Intrinsics.checkNotNullParameter(packet, "packet");
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }
}
