/*
 * Builds a RematchCancelPacket from raw bytes; PacketRegistry registers the shared INSTANCE under
 * id -107.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class Packet107Factory extends FunctionReferenceImpl implements Function1 {
   public static final Packet107Factory INSTANCE = new Packet107Factory();

   Packet107Factory() {
      super(1, RematchCancelPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final RematchCancelPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      // Each call allocates a new RematchCancelPacket; the factory declares no instance fields of
      // its own to carry between calls.
      return new RematchCancelPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
