/*
 * Builds a DoubleOfferPacket from raw bytes; PacketRegistry registers the shared INSTANCE of this
 * factory under id -120.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class LevelPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final LevelPacketFactory INSTANCE = new LevelPacketFactory();

   LevelPacketFactory() {
      super(1, DoubleOfferPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final DoubleOfferPacket create(byte[] p0) {
      // Null input stops here with an exception naming p0, so DoubleOfferPacket receives only a
      // non-null array.
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new DoubleOfferPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
