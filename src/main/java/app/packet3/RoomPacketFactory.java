/*
 * Creates RoomPacket objects from raw bytes; the last entry in PacketRegistry maps id -86 to this
 * INSTANCE.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class RoomPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final RoomPacketFactory INSTANCE = new RoomPacketFactory();

   RoomPacketFactory() {
      super(1, RoomPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final RoomPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new RoomPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      // Any argument that is not a byte[] throws ClassCastException before create is reached.
      return this.create((byte[])arg);
   }
}
