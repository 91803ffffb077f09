/*
 * Creates ClearPacket objects from raw bytes on behalf of PacketRegistry, which stores INSTANCE
 * under id -104.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class ClearPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final ClearPacketFactory INSTANCE = new ClearPacketFactory();

   ClearPacketFactory() {
      super(1, ClearPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final ClearPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new ClearPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      // This is the Function1 entry point; it narrows the Object argument to byte[] and delegates
      // to create.
      return this.create((byte[])arg);
   }
}
