/*
 * Singleton function that reports INSTALL_NOT_ALLOWED to each UpdateListener it is applied to.
 * ApkInstallActivity dispatches it when unknown-source installs are blocked.
 */
package app.update;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InstallNotAllowedAction extends Lambda implements Function1 {
    public static final InstallNotAllowedAction INSTANCE = new InstallNotAllowedAction();

    InstallNotAllowedAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        applyInstallNotAllowed((UpdateListener) obj);
        return Unit.INSTANCE;
    }

    public final void applyInstallNotAllowed(UpdateListener $this$invoke) {
        Intrinsics.checkNotNullParameter($this$invoke, "$this$invoke");
        $this$invoke.onUpdateFailed(UpdateListener.UpdateFailure.INSTALL_NOT_ALLOWED);
    }
}
