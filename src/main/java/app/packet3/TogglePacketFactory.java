/*
 * Builds a TogglePacket from raw bytes for PacketRegistry id -108, the same id TogglePacket passes
 * to BasePacket.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class TogglePacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final TogglePacketFactory INSTANCE = new TogglePacketFactory();

   TogglePacketFactory() {
      super(1, TogglePacket.class, "<init>", "<init>([B)V", 0);
   }

   public final TogglePacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      // The single boolean is read inside the TogglePacket constructor; this method only checks
      // its argument and forwards it.
      return new TogglePacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
