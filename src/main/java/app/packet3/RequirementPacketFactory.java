/*
 * Turns a received byte array into a RequirementPacket; PacketRegistry registers the INSTANCE of
 * this factory for id -115.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class RequirementPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final RequirementPacketFactory INSTANCE = new RequirementPacketFactory();

   RequirementPacketFactory() {
      // The descriptor "<init>([B)V" and the owner RequirementPacket identify the constructor that
      // create calls.
      super(1, RequirementPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final RequirementPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new RequirementPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
