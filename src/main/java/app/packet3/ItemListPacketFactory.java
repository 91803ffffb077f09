/*
 * Function1 wrapper around the ItemListPacket byte-array constructor, registered by PacketRegistry
 * under id -63.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class ItemListPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final ItemListPacketFactory INSTANCE = new ItemListPacketFactory();

   ItemListPacketFactory() {
      super(1, ItemListPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final ItemListPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new ItemListPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      // An argument of any type other than byte[] throws ClassCastException; null passes this cast
      // and then fails the p0 check in create.
      return this.create((byte[])arg);
   }
}
