/*
 * Produces a GameLoadPacket from a received byte array; PacketRegistry registers the INSTANCE
 * under id -93.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class OptionPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final OptionPacketFactory INSTANCE = new OptionPacketFactory();

   OptionPacketFactory() {
      // Arity 1 and the "<init>([B)V" signature describe the GameLoadPacket byte-array constructor
      // as the referenced target.
      super(1, GameLoadPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final GameLoadPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new GameLoadPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
