/*
 * Registered by TitledLayout for a child's "ttl" attribute. The shared INSTANCE only rejects a
 * null value and returns Unit, so the attribute is accepted but has no effect.
 */
package app.portal.builders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


// Accepts the "ttl" attribute and discards its value.
final class TitleIgnorer extends Lambda implements Function1 {
   public static final TitleIgnorer INSTANCE = new TitleIgnorer();

   TitleIgnorer() {
      super(1);
   }

   public final void ignore(String value) {
      Intrinsics.checkNotNullParameter(value, "<anonymous parameter 0>");
   }

   @Override
   public Object invoke(Object o) {
      ignore((String) o);
      return Unit.INSTANCE;
   }
}
