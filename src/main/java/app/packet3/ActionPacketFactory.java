/*
 * Turns raw bytes into an ActionPacket for PacketRegistry, which registers the single INSTANCE
 * under id -122 and calls it through invoke.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class ActionPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final ActionPacketFactory INSTANCE = new ActionPacketFactory();

   ActionPacketFactory() {
      // Arity 1 and the descriptor "<init>([B)V" name the ActionPacket constructor that takes one
      // byte array.
      super(1, ActionPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final ActionPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new ActionPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
