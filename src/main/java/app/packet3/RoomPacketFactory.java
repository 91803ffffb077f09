package app.packet3;

import V4.l_2;
import W4.k_2;
import W4.n_2;

/**
 * Registered under id -86. o casts to byte[], so other argument types throw ClassCastException.
 */
final class RoomPacketFactory extends k_2 implements l_2 {
   public static final RoomPacketFactory INSTANCE = new RoomPacketFactory();

   RoomPacketFactory() {
      super(1, RoomPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final RoomPacket create(byte[] p0) {
      n_2.f(p0, "p0");
      return new RoomPacket(p0);
   }

   @Override
   public Object o(Object arg) {
      return this.create((byte[])arg);
   }
}
