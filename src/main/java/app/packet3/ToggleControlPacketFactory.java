package app.packet3;

import V4.l_2;
import W4.k_2;
import W4.n_2;

/**
 * Registered under id -118. o casts its argument to byte[], so other types throw
 * ClassCastException.
 */
final class ToggleControlPacketFactory extends k_2 implements l_2 {
   public static final ToggleControlPacketFactory INSTANCE = new ToggleControlPacketFactory();

   ToggleControlPacketFactory() {
      super(1, ToggleControlPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final ToggleControlPacket create(byte[] p0) {
      n_2.f(p0, "p0");
      return new ToggleControlPacket(p0);
   }

   @Override
   public Object o(Object arg) {
      return this.create((byte[])arg);
   }
}
