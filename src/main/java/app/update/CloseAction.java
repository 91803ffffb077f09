/*
 * Singleton function applied to each UpdateListener in an observer set. It calls onUpdateReset,
 * which ApkInstallActivity sends after handing the package to the installer.
 */
package app.update;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CloseAction extends Lambda implements Function1 {
    public static final CloseAction INSTANCE = new CloseAction();

    CloseAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        applyClose((UpdateListener) obj);
        return Unit.INSTANCE;
    }

    public final void applyClose(UpdateListener $this$invoke) {
        Intrinsics.checkNotNullParameter($this$invoke, "$this$invoke");
        $this$invoke.onUpdateReset();
    }
}
