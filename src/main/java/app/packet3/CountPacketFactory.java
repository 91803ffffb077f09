/*
 * Wraps the CountPacket constructor so PacketRegistry can build a CountPacket for id -113, the
 * same id CountPacket passes to BasePacket.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class CountPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final CountPacketFactory INSTANCE = new CountPacketFactory();

   CountPacketFactory() {
      super(1, CountPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final CountPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      // The count and flag are decoded inside the CountPacket constructor, not here.
      return new CountPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
