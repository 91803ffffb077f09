package app.packet3;

import V4.l_2;
import W4.k_2;
import W4.n_2;

/**
 * Registered under id -123. o casts to byte[], so other argument types throw ClassCastException.
 */
final class ModePacketFactory extends k_2 implements l_2 {
   public static final ModePacketFactory INSTANCE = new ModePacketFactory();

   ModePacketFactory() {
      super(1, ModePacket.class, "<init>", "<init>([B)V", 0);
   }

   public final ModePacket create(byte[] p0) {
      n_2.f(p0, "p0");
      return new ModePacket(p0);
   }

   @Override
   public Object o(Object arg) {
      return this.create((byte[])arg);
   }
}
