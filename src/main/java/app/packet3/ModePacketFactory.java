/*
 * Turns a byte array into a CancelPacket; PacketRegistry registers this factory's INSTANCE for id
 * -123.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class ModePacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final ModePacketFactory INSTANCE = new ModePacketFactory();

   ModePacketFactory() {
      // The owner class given here is CancelPacket, the same type that create constructs.
      super(1, CancelPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final CancelPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new CancelPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
