/*
 * Bound function that turns a long amount into text by calling formatCentis on its TimeFormat
 * receiver; the bet numpad passes it to BetAmountInput with "$".
 */
package app.aviator.home;

import app.timing.TimeFormat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

final class FormatReference extends FunctionReference implements Function1 {

   FormatReference(Object receiver) {
      super(1, receiver, TimeFormat.class, "format", "format(J)Ljava/lang/String;", 0);
   }

   public final String invokeFormat(long value) {
      return ((TimeFormat)this.receiver).formatCentis(value);
   }

   @Override
   public Object invoke(Object value) {
      return this.invokeFormat(((Number)value).longValue());
   }
}
