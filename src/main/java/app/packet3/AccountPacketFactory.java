/*
 * Adapts the AccountPacket byte-array constructor to a Kotlin Function1, so PacketRegistry can
 * build packets for id -99 through the shared INSTANCE.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class AccountPacketFactory extends FunctionReferenceImpl implements Function1 {
   public static final AccountPacketFactory INSTANCE = new AccountPacketFactory();

   AccountPacketFactory() {
      super(1, AccountPacket.class, "<init>", "<init>([B)V", 0);
   }

   public final AccountPacket create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new AccountPacket(p0);
   }

   @Override
   public Object invoke(Object arg) {
      // A non-byte[] argument throws ClassCastException here; null passes the cast and is rejected
      // in create.
      return this.create((byte[])arg);
   }
}
