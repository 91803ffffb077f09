/*
 * Turns raw bytes into a SyncPacket; PacketRegistry registers this factory's INSTANCE for id -98.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class SyncPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final SyncPacketFactory INSTANCE = new SyncPacketFactory();

   SyncPacketFactory() {
      // Arity 1 and the "<init>([B)V" signature describe the SyncPacket byte-array constructor as
      // the referenced target.
      super(1, SyncPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final SyncPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new SyncPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
