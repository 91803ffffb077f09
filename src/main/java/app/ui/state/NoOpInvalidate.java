/*
 * Shared zero-argument function that does nothing and returns Unit. DataLoader uses it for
 * onInvalidate when the defaults mask leaves that argument out.
 */
package app.ui.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpInvalidate extends Lambda implements Function0 {
   public static final NoOpInvalidate INSTANCE = new NoOpInvalidate();

   NoOpInvalidate() {
      super(0);
   }

   public final void doNothing() {
   }

   @Override
   public Object invoke() {
      this.doNothing();
      return Unit.INSTANCE;
   }
}
