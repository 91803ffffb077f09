/*
 * Builds a SettingsPacket from raw bytes for PacketRegistry id -117, the same id SettingsPacket
 * passes to BasePacket.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class SettingsPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final SettingsPacketFactory INSTANCE = new SettingsPacketFactory();

   SettingsPacketFactory() {
      super(1, SettingsPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final SettingsPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      // All field decoding, including the optional second flag, happens inside the SettingsPacket
      // constructor.
      return new SettingsPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
