/*
 * Maps raw bytes to an EmptyPacket for PacketRegistry id -102, the same id EmptyPacket passes to
 * BasePacket.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class EmptyPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final EmptyPacketFactory INSTANCE = new EmptyPacketFactory();

   EmptyPacketFactory() {
      // Arity 1 with the "<init>([B)V" descriptor marks the target as the EmptyPacket constructor
      // that takes a byte array.
      super(1, EmptyPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final EmptyPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new EmptyPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
