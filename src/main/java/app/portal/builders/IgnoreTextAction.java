/*
 * A shared one-argument Kotlin function that accepts a string and discards it. It serves as an
 * attribute handler when an attribute must parse but have no effect.
 */
package app.portal.builders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IgnoreTextAction extends Lambda implements Function1 {
   public static final IgnoreTextAction INSTANCE = new IgnoreTextAction();

   IgnoreTextAction() {
      super(1);
   }

   public final void accept(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
   }

   @Override
   public Object invoke(Object value) {
      // A value that is not a String fails the cast here, before accept runs.
      this.accept((String)value);
      return Unit.INSTANCE;
   }
}
