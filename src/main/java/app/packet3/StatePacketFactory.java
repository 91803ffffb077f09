package app.packet3;

import V4.l_2;
import W4.k_2;
import W4.n_2;

/**
 * Registered under id 2. o casts to byte[], so other argument types throw ClassCastException.
 */
final class StatePacketFactory extends k_2 implements l_2 {
   public static final StatePacketFactory INSTANCE = new StatePacketFactory();

   StatePacketFactory() {
      super(1, StatePacket.class, "<init>", "<init>([B)V", 0);
   }

   public final StatePacket create(byte[] p0) {
      n_2.f(p0, "p0");
      return new StatePacket(p0);
   }

   @Override
   public Object o(Object arg) {
      return this.create((byte[])arg);
   }
}
