/*
 * Builds a StatusPacket2 from raw bytes; PacketRegistry registers the shared INSTANCE under id
 * -112.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class StatusPacket2Factory extends FunctionReferenceImpl implements Function1 {
   public static final StatusPacket2Factory INSTANCE = new StatusPacket2Factory();

   StatusPacket2Factory() {
      super(1, StatusPacket2.class, "<init>", "<init>([B)V", 0);
   }

   public final StatusPacket2 create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      // A null array fails the check above with an exception naming p0, so a StatusPacket2 is
      // never built from null.
      return new StatusPacket2(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
