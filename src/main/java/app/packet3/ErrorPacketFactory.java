/*
 * Turns a byte array into an EventPacket; PacketRegistry binds id -64 to this factory's INSTANCE.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class ErrorPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final ErrorPacketFactory INSTANCE = new ErrorPacketFactory();

   ErrorPacketFactory() {
      super(1, EventPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final EventPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      // Every call returns a fresh EventPacket, and nothing is cached between calls.
      return new EventPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
