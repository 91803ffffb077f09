/*
 * Function1 adapter that PacketRegistry registers under id -103; each call turns a byte array into
 * a new CounterPacket.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class CounterPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final CounterPacketFactory INSTANCE = new CounterPacketFactory();

   CounterPacketFactory() {
      super(1, CounterPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final CounterPacket create(byte[] p0) {
      // A null array is rejected with an exception naming p0, so the CounterPacket constructor is
      // never reached with null.
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new CounterPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
