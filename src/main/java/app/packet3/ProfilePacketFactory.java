/*
 * Builds a WatchersCountPacket from raw bytes; PacketRegistry binds id -87 to this factory's
 * single INSTANCE.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class ProfilePacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final ProfilePacketFactory INSTANCE = new ProfilePacketFactory();

   ProfilePacketFactory() {
      super(1, WatchersCountPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final WatchersCountPacket create(byte[] p0) {
      // A null array is rejected with an exception naming p0 before any WatchersCountPacket is
      // constructed.
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new WatchersCountPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
