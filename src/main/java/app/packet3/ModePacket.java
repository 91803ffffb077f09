package app.packet3;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Registered under id -123 (PacketRegistry). Nothing in the tree reads this packet's body after its game id
 * or handles it, so it is only parsed and dropped.
 */
public final class ModePacket extends BasePacket {
   public ModePacket(@NotNull byte[] packet) {
      super(-123, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }
}
