/*
 * Builds NamedPacket objects from raw bytes for PacketRegistry id -100, the same id NamedPacket
 * passes to BasePacket.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class NamedPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final NamedPacketFactory INSTANCE = new NamedPacketFactory();

   NamedPacketFactory() {
      super(1, NamedPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final NamedPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      // The flag and the name are parsed inside the NamedPacket constructor, not in this factory.
      return new NamedPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
