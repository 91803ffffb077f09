/*
 * Creates TextFlagPacket objects from raw bytes; PacketRegistry binds id -110 to this INSTANCE.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class TextFlagPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final TextFlagPacketFactory INSTANCE = new TextFlagPacketFactory();

   TextFlagPacketFactory() {
      super(1, TextFlagPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final TextFlagPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      // Each call builds a new TextFlagPacket; a null array has already been rejected by the check
      // above.
      return new TextFlagPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
