package app.packet3;

import V4.l_2;
import W4.k_2;
import W4.n_2;

/**
 * Registered under id -112. o casts to byte[], so other argument types throw ClassCastException.
 */
final class StatusPacket2Factory extends k_2 implements l_2 {
   public static final StatusPacket2Factory INSTANCE = new StatusPacket2Factory();

   StatusPacket2Factory() {
      super(1, StatusPacket2.class, "<init>", "<init>([B)V", 0);
   }

   public final StatusPacket2 create(byte[] p0) {
      n_2.f(p0, "p0");
      return new StatusPacket2(p0);
   }

   @Override
   public Object o(Object arg) {
      return this.create((byte[])arg);
   }
}
