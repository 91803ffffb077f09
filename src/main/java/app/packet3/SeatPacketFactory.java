/*
 * Function1 wrapper around the SeatPacket constructor, registered by PacketRegistry under id -127.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class SeatPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final SeatPacketFactory INSTANCE = new SeatPacketFactory();

   SeatPacketFactory() {
      super(1, SeatPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final SeatPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      // Every call constructs a new SeatPacket from the given array; a null array has already
      // failed the check just above.
      return new SeatPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
