/*
 * Function reference that forwards each PmLevelChangedCommand to the AccountService it was built
 * with. It goes through the static dispatchPmLevelChanged because onPmLevelChanged is private.
 * AccountService.onReset registers it on the command bus.
 */
package app.portal2;

import kotlin.Unit;

import app.protocol.PmLevelChangedCommand;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class PmLevelChangedRef extends FunctionReferenceImpl implements Function1 {
    PmLevelChangedRef(Object obj) {
        super(1, obj, AccountService.class, "onPmLevelChanged", "onPmLevelChanged(Lcom/fenbeza/coreapp/protocol/in/InPmLevelChangedCommand;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((PmLevelChangedCommand) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PmLevelChangedCommand p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        AccountService.dispatchPmLevelChanged((AccountService) this.receiver, p0);
    }
}
