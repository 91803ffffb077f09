/*
 * Supplies PacketRegistry with a Function1 for id -111 that hands the received byte array to the
 * ConfigPacket constructor.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class ConfigPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final ConfigPacketFactory INSTANCE = new ConfigPacketFactory();

   ConfigPacketFactory() {
      // The owner class and the "<init>([B)V" signature must match the constructor that create
      // calls, a ConfigPacket taking byte[].
      super(1, ConfigPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final ConfigPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new ConfigPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
