package app.packet3;

import V4.l_2;
import W4.k_2;
import W4.n_2;

/**
 * Registered under id -107. o casts to byte[], so other arguments throw ClassCastException.
 */
final class Packet107Factory extends k_2 implements l_2 {
   public static final Packet107Factory INSTANCE = new Packet107Factory();

   Packet107Factory() {
      super(1, Packet107.class, "<init>", "<init>([B)V", 0);
   }

   public final Packet107 create(byte[] p0) {
      n_2.f(p0, "p0");
      return new Packet107(p0);
   }

   @Override
   public Object o(Object arg) {
      return this.create((byte[])arg);
   }
}
