/*
 * Singleton function that calls onUpdateStart on each UpdateListener it is applied to.
 * ApkInstallActivity sends it when it schedules a new download.
 */
package app.update;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResetAction extends Lambda implements Function1 {
    public static final ResetAction INSTANCE = new ResetAction();

    ResetAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        applyReset((UpdateListener) obj);
        return Unit.INSTANCE;
    }

    public final void applyReset(UpdateListener $this$invoke) {
        Intrinsics.checkNotNullParameter($this$invoke, "$this$invoke");
        $this$invoke.onUpdateStart();
    }
}
