/*
 * Wraps the ToggleControlPacket byte-array constructor as a Function1, registered by
 * PacketRegistry under id -118.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class ToggleControlPacketFactory extends FunctionReferenceImpl implements Function1 {
   /**
    * A single shared instance, created when the class loads; the constructor is package-private,
    * so code outside this package cannot make another.
    */
   public static final ToggleControlPacketFactory INSTANCE = new ToggleControlPacketFactory();

   ToggleControlPacketFactory() {
      super(1, ToggleControlPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final ToggleControlPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new ToggleControlPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
