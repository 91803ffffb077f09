/*
 * Adapts the MappingPacket constructor into a Function1, so PacketRegistry can decode packets for
 * id -62 through invoke.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class MappingPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final MappingPacketFactory INSTANCE = new MappingPacketFactory();

   MappingPacketFactory() {
      super(1, MappingPacket.class, "<init>", "<init>([B)V", 0);
   }

   /**
    * Typed entry point that returns a MappingPacket; invoke forwards to it after casting its
    * argument to byte[].
    */
   public final MappingPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new MappingPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
