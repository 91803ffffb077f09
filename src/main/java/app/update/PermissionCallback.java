/*
 * Function reference that forwards a permission name and grant flag to onPermissionResult of the
 * ApkDownloader it was built with. invoke casts the Boolean argument and unboxes it before the
 * call.
 */
package app.update;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class PermissionCallback extends FunctionReferenceImpl implements Function2 {
    PermissionCallback(Object receiver) {
        super(2, receiver, ApkDownloader.class, "onPermissionResult", "onPermissionResult(Ljava/lang/String;Z)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        onPermissionResult((String) obj, (Boolean) obj2);
        return Unit.INSTANCE;
    }

    public final void onPermissionResult(String p0, boolean p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        ((ApkDownloader) this.receiver).onPermissionResult(p0, p1);
    }
}
