/*
 * Exposes one shared instance that reports whether the app holds a named runtime permission.
 */
package app.core;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionChecker {
    public static final PermissionChecker INSTANCE = new PermissionChecker();

    private PermissionChecker() {
    }

    public final boolean hasPermission(Context context, String permission) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permission, "permission");
        // ContextCompat returns PackageManager.PERMISSION_GRANTED, which is 0, when the permission
        // is held. Any other result counts as not granted.
        return ContextCompat.checkSelfPermission(context, permission) == 0;
    }
}
