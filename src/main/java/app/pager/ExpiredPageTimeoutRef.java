/*
 * Wraps PortalFragment.checkExpiredPage as a no-argument Kotlin function bound to one fragment,
 * handed to the main-thread dispatcher in onResume.
 */
package app.pager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

final class ExpiredPageTimeoutRef extends FunctionReference implements Function0 {
   ExpiredPageTimeoutRef( Object receiver) {
      // It uses the same owner, name and signature as CheckExpiredPageRef, so both count as
      // references to the same function for one fragment.
      super(0, receiver, PortalFragment.class, "checkExpiredPage", "checkExpiredPage()V", 0);
   }

   @Override
   public Object invoke() {
      runCheckExpiredPage();
      return Unit.INSTANCE;
   }

   public final void runCheckExpiredPage() {
      PortalFragment.runExpiredPageCheck((PortalFragment)this.receiver);
   }
}
