/*
 * Creates a ListPacket from each byte array it receives; PacketRegistry maps id -61 to INSTANCE.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class ListPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final ListPacketFactory INSTANCE = new ListPacketFactory();

   ListPacketFactory() {
      // Arity 1 matches the single byte[] parameter of create and the Function1 interface this
      // class implements.
      super(1, ListPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final ListPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new ListPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
