/*
 * Function reference that AccountService.initialize subscribes for PmLevelChangedCommand. Each
 * call casts its argument, null-checks it, and passes the command to the receiver's
 * onPmLevelChanged through dispatchPmLevelChanged.
 */
package app.portal2;

import kotlin.Unit;

import app.protocol.PmLevelChangedCommand;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class PmLevelChangedRelay extends FunctionReferenceImpl implements Function1 {
    PmLevelChangedRelay(Object obj) {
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
