/*
 * Function1 adapter that builds a StatePacket from raw bytes; PacketRegistry maps the positive id
 * 2 to INSTANCE.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class StatePacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final StatePacketFactory INSTANCE = new StatePacketFactory();

   StatePacketFactory() {
      super(1, StatePacket.class, "<init>", "<init>([B)V", 0);
   }

   public final StatePacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new StatePacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      // A non-byte[] argument throws ClassCastException at this cast; a null array passes it and
      // then fails in create.
      return this.create((byte[])arg);
   }
}
