/*
 * Adapts the EnabledPacket constructor to Function1; PacketRegistry registers INSTANCE under id
 * -105 and invokes it with each matching byte array.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class EnabledPacketFactory extends FunctionReferenceImpl implements Function1 {
   /**
    * Created once when the class loads; the package-private constructor keeps code in other
    * packages from making more.
    */
   public static final EnabledPacketFactory INSTANCE = new EnabledPacketFactory();

   EnabledPacketFactory() {
      super(1, EnabledPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final EnabledPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new EnabledPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
