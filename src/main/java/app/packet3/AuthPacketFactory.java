/*
 * Builds a DoubleCommandPacket from raw bytes and is registered in PacketRegistry under id -106
 * through its shared INSTANCE.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class AuthPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final AuthPacketFactory INSTANCE = new AuthPacketFactory();

   AuthPacketFactory() {
      super(1, DoubleCommandPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final DoubleCommandPacket create(byte[] p0) {
      // A null array fails here with an exception naming p0, before any DoubleCommandPacket is
      // constructed.
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new DoubleCommandPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
