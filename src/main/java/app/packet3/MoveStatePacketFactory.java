/*
 * Wraps the MoveStatePacket byte-array constructor as a Function1; PacketRegistry binds it to id
 * -114.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class MoveStatePacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final MoveStatePacketFactory INSTANCE = new MoveStatePacketFactory();

   MoveStatePacketFactory() {
      super(1, MoveStatePacket.class, "<init>", "<init>([B)V", 0);
   }

   public final MoveStatePacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new MoveStatePacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      // A non-byte[] argument throws ClassCastException at this cast; a null array is rejected
      // inside create.
      return this.create((byte[])arg);
   }
}
