/*
 * Function1 adapter for id 127, the highest id in PacketRegistry, that turns a byte array into a
 * PlayerPacket.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class PlayerPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final PlayerPacketFactory INSTANCE = new PlayerPacketFactory();

   PlayerPacketFactory() {
      super(1, PlayerPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final PlayerPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new PlayerPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      // Casts the Object argument to byte[] and delegates to create; other argument types throw
      // ClassCastException.
      return this.create((byte[])arg);
   }
}
