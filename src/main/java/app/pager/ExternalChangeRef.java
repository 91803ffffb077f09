/*
 * Wraps PortalFragment.onExternalChange as a one-argument Kotlin function bound to one fragment,
 * set as the page controller's menu listener in onResume and cleared in onPause.
 */
package app.pager;

import app.markup.PageController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class ExternalChangeRef extends FunctionReference implements Function1 {
   ExternalChangeRef( Object receiver) {
      super(1, receiver, PortalFragment.class, "onExternalChange", "onExternalChange(Lcom/fenbeza/portal/PortalSession$ExternalChange;)V", 0);
   }

   @Override
   public Object invoke(Object p1) {
      // The argument is cast to ResourceKind, so any other type fails here, and null fails the
      // check in handleChange.
      this.handleChange((PageController.ResourceKind)p1);
      return Unit.INSTANCE;
   }

   public final void handleChange( PageController.ResourceKind p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      PortalFragment.dispatchExternalChange((PortalFragment)this.receiver, p0);
   }
}
