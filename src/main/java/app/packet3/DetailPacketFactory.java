/*
 * Builds DetailPacket instances from raw bytes; the first entry in PacketRegistry binds id -124 to
 * this INSTANCE.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class DetailPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final DetailPacketFactory INSTANCE = new DetailPacketFactory();

   DetailPacketFactory() {
      super(1, DetailPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final DetailPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new DetailPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      // A non-byte[] argument throws ClassCastException at this cast, before create runs.
      return this.create((byte[])arg);
   }
}
