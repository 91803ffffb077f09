/*
 * Function1 wrapper that builds a TablePacket from each byte array; PacketRegistry maps id -126 to
 * INSTANCE.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class TablePacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final TablePacketFactory INSTANCE = new TablePacketFactory();

   TablePacketFactory() {
      super(1, TablePacket.class, "<init>", "<init>([B)V", 0);
   }

   public final TablePacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new TablePacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      // Narrows the Object argument to byte[]; other argument types throw ClassCastException.
      return this.create((byte[])arg);
   }
}
