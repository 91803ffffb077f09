package app.packet3;

import connection.Packet;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Registered under id -128 (PacketRegistry). Nothing in the tree reads this packet's body
 * or handles it, so it is only parsed and dropped.
 */
public final class SizeSpec extends Packet {
   public SizeSpec(@NotNull byte[] packet) {
      super(-128, packet, false);
      Intrinsics.checkNotNullParameter(packet, "packet");
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }
}
