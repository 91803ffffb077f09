/*
 * Bound function that turns a long into text with formatShort on its TimeFormat receiver; the
 * multiplier numpad binds it to its amount input with the "x" symbol.
 */
package app.aviator.home;

import app.timing.TimeFormat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

final class ShortFormatReference extends FunctionReference implements Function1 {

   ShortFormatReference(Object receiver) {
      super(1, receiver, TimeFormat.class, "formatShort", "formatShort(J)Ljava/lang/String;", 0);
   }

   public final String invokeFormatShort(long value) {
      return ((TimeFormat)this.receiver).formatShort(value);
   }

   @Override
   public Object invoke(Object value) {
      return this.invokeFormatShort(((Number)value).longValue());
   }
}
