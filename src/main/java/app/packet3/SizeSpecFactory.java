package app.packet3;

import V4.l_2;
import W4.k_2;
import W4.n_2;

/**
 * Registered under id -128. o casts to byte[], so other arguments throw ClassCastException.
 */
final class SizeSpecFactory extends k_2 implements l_2 {
   public static final SizeSpecFactory INSTANCE = new SizeSpecFactory();

   SizeSpecFactory() {
      super(1, SizeSpec.class, "<init>", "<init>([B)V", 0);
   }

   public final SizeSpec create(byte[] p0) {
      n_2.f(p0, "p0");
      return new SizeSpec(p0);
   }

   @Override
   public Object o(Object arg) {
      return this.create((byte[])arg);
   }
}
