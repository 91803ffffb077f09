/*
 * Wraps the StatusPacket constructor for PacketRegistry id -109, the same id StatusPacket passes
 * to BasePacket.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class StatusPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final StatusPacketFactory INSTANCE = new StatusPacketFactory();

   StatusPacketFactory() {
      super(1, StatusPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final StatusPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      // All decoding, including the reads skipped for flagged packets, happens inside the
      // StatusPacket constructor, not here.
      return new StatusPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
