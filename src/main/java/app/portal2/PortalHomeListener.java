/*
 * Function reference that PortalService.createLoader hands to PageController. Each string it
 * receives is null-checked and passed to the receiver's onPortalHomeChanged, which subclasses
 * implement.
 */
package app.portal2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class PortalHomeListener extends FunctionReferenceImpl implements Function1 {
    PortalHomeListener(Object obj) {
        super(1, obj, PortalService.class, "onPortalHomeChanged", "onPortalHomeChanged(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        ((PortalService) this.receiver).onPortalHomeChanged(p0);
    }
}
