package app.packet3;

import V4.l_2;
import W4.k_2;
import W4.n_2;

/**
 * Registered under id -115. o casts its argument to byte[], so other types throw
 * ClassCastException.
 */
final class RequirementPacketFactory extends k_2 implements l_2 {
   public static final RequirementPacketFactory INSTANCE = new RequirementPacketFactory();

   RequirementPacketFactory() {
      super(1, RequirementPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final RequirementPacket create(byte[] p0) {
      n_2.f(p0, "p0");
      return new RequirementPacket(p0);
   }

   @Override
   public Object o(Object arg) {
      return this.create((byte[])arg);
   }
}
