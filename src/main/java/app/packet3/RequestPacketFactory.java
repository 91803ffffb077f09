/*
 * Wraps the RequestPacket byte-array constructor, so PacketRegistry can build packets for id -95
 * through invoke.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class RequestPacketFactory extends FunctionReferenceImpl implements Function1 {
   /**
    * One shared instance, created when the class loads; it is the object PacketRegistry stores for
    * id -95.
    */
   public static final RequestPacketFactory INSTANCE = new RequestPacketFactory();

   RequestPacketFactory() {
      super(1, RequestPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final RequestPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new RequestPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
