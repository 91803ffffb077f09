/*
 * Turns a byte array into a SizeSpec; PacketRegistry registers this factory under id -128, the
 * lowest id it uses.
 */
package app.packet3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


final class SizeSpecFactory extends FunctionReferenceImpl implements Function1 {
   public static final SizeSpecFactory INSTANCE = new SizeSpecFactory();

   SizeSpecFactory() {
      // Arity 1 and "<init>([B)V" point at the SizeSpec constructor that takes a byte array.
      super(1, SizeSpec.class, "<init>", "<init>([B)V", 0);
   }

   public final SizeSpec create(byte[] p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return new SizeSpec(p0);
   }

   @Override
   public Object invoke(Object arg) {
      return this.create((byte[])arg);
   }
}
