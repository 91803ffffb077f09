/*
 * Turns a byte array into a MoveCommand; PacketRegistry registers this factory's INSTANCE under id
 * -119.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class UpdatePacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final UpdatePacketFactory INSTANCE = new UpdatePacketFactory();

   UpdatePacketFactory() {
      super(1, MoveCommand.class, "<init>", "<init>([B)V", 0);
   }

   public final MoveCommand create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new MoveCommand(p0);
   }

   @Override
   public Object invoke(Object arg) {
      // A non-byte[] argument throws ClassCastException here; null passes the cast and fails the
      // check in create.
      return this.create((byte[])arg);
   }
}
