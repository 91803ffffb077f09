/*
 * Function reference that wraps the ChoicePacket byte-array constructor; PacketRegistry maps id
 * -121 to INSTANCE, so bytes for that id become a ChoicePacket.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class ChoicePacketFactory extends FunctionReferenceImpl implements Function1 {
   /**
    * One shared instance; the class declares no instance fields of its own, so it can be reused
    * for every call.
    */
   public static final ChoicePacketFactory INSTANCE = new ChoicePacketFactory();

   ChoicePacketFactory() {
      super(1, ChoicePacket.class, "<init>", "<init>([B)V", 0);
   }

   public final ChoicePacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new ChoicePacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
