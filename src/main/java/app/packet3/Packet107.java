package app.packet3;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Registered under id -107 (PacketRegistry). Nothing in the tree reads this packet's body after its game id
 * or handles it, so it is only parsed and dropped.
 */
public final class Packet107 extends BasePacket {
   public Packet107(@NotNull byte[] packet) {
      super(-107, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }
}
