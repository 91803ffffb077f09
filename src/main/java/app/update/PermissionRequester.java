/*
 * Requests runtime permissions through one launcher registered on the activity and hands each
 * result to handlers stored by id. register stores a handler, and request launches a single
 * permission. Handlers are not matched to permissions, so each handler must check the permission
 * name it receives and ignore the others.
 */
package app.update;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Iterator;
import java.util.Map;

import app.ui.state.IndexedArrayMap;

public final class PermissionRequester {
    private final IndexedArrayMap permissionHandlers;
    private final ActivityResultLauncher<String[]> permissionLauncher;

    public PermissionRequester(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.permissionHandlers = new IndexedArrayMap();
        // Registering in the constructor is needed because launchers must be registered before the
        // activity reaches STARTED. The requester must therefore be created early, as
        // ApkInstallActivity does in its constructor.
        ActivityResultLauncher<String[]> launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), results -> onPermissionResults(this, results));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.permissionLauncher = launcher;
    }

    public final void register(String uniqueId, Function2 permissionHandler) {
        Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
        Intrinsics.checkNotNullParameter(permissionHandler, "permissionHandler");
        this.permissionHandlers.setValue(uniqueId, permissionHandler);
    }

    public final void request(String permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        // The single permission is wrapped in a one-element array for the multiple-permissions
        // contract.
        this.permissionLauncher.launch(new String[]{permission});
    }

    // Passes every granted or denied permission to all registered handlers.
    private static void onPermissionResults(PermissionRequester requester, Map<String, Boolean> permissionResults) {
        Intrinsics.checkNotNullParameter(requester, "this$0");
        for (Map.Entry<String, Boolean> entry : permissionResults.entrySet()) {
            String permission = entry.getKey();
            boolean value = entry.getValue().booleanValue();
            Iterator it = requester.permissionHandlers.valueList().iterator();
            while (it.hasNext()) {
                ((Function2) it.next()).invoke(permission, Boolean.valueOf(value));
            }
        }
    }
}
