/*
 * Wraps PortalFragment.checkExpiredPage as a no-argument Kotlin function bound to one fragment,
 * used when cancelling the scheduled expired-page check in onPause.
 */
package app.pager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

final class CheckExpiredPageRef extends FunctionReference implements Function0 {
   CheckExpiredPageRef( Object receiver) {
      // Kotlin function reference equality compares the bound receiver, owner, name and signature
      // passed here, so a new instance can equal an earlier one.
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
