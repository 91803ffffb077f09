/*
 * Singleton function applied to each UpdateListener in an observer set. It reports the update as
 * failed with CANCEL, and invoke casts its argument and returns Unit.
 */
package app.update;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CancelAction extends Lambda implements Function1 {
    public static final CancelAction INSTANCE = new CancelAction();

    CancelAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        applyCancel((UpdateListener) obj);
        return Unit.INSTANCE;
    }

    public final void applyCancel(UpdateListener $this$invoke) {
        Intrinsics.checkNotNullParameter($this$invoke, "$this$invoke");
        $this$invoke.onUpdateFailed(UpdateListener.UpdateFailure.CANCEL);
    }
}
