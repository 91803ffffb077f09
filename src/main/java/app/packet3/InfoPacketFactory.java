/*
 * Supplies PacketRegistry with the builder for id 1, one of its three positive ids, and produces a
 * MessagePacket from raw bytes.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class InfoPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final InfoPacketFactory INSTANCE = new InfoPacketFactory();

   InfoPacketFactory() {
      // The descriptor "<init>([B)V" identifies the MessagePacket byte-array constructor as the
      // referenced target.
      super(1, MessagePacket.class, "<init>", "<init>([B)V", 0);
   }

   public final MessagePacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new MessagePacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
