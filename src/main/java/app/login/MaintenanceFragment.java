/*
 * Dialog for the MAINTENANCE connection-state reason with a close button and a reconnect button,
 * both looked up by ids given to the constructor. Close ends the task's activities, and reconnect
 * asks the app's ConnectionManager to connect again. The reconnect button is never disabled, so
 * each tap calls connect.
 */
package app.login;

import androidx.fragment.app.FragmentActivity;

import app.bridge.CoreAppKt;
import app.connection2.ConnectionManager;
import app.connection2.ServiceProvider;

public final class MaintenanceFragment extends BaseDialogFragment {
    private final int closeButtonId;
    private final int reconnectButtonId;

    public MaintenanceFragment(int layoutRes, int closeButtonId, int reconnectButtonId) {
        super(ConnectionStateFragment.DialogReason.MAINTENANCE, layoutRes);
        this.closeButtonId = closeButtonId;
        this.reconnectButtonId = reconnectButtonId;
    }

    @Override // app.login.BaseDialogFragment
    public void onViewCreated(final android.view.View view, final android.os.Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(this.closeButtonId).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View v) {
                // finishAffinity finishes this activity and the activities of the same affinity
                // below it in the task, not just the dialog.
                androidx.core.app.ActivityCompat.finishAffinity(MaintenanceFragment.this.requireActivity());
            }
        });
        view.findViewById(this.reconnectButtonId).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View v) {
                // getActivity is null once the fragment is detached, and the service locator or
                // connection manager may also be null. Any null in this chain makes the tap do
                // nothing instead of throwing.
                FragmentActivity activity = MaintenanceFragment.this.getActivity();
                if (activity != null) {
                    ServiceProvider serviceLocator = CoreAppKt.getServiceLocator(activity);
                    if (serviceLocator != null) {
                        ConnectionManager connectionKeeper = serviceLocator.getConnectionManager();
                        if (connectionKeeper != null) {
                            connectionKeeper.connect();
                        }
                    }
                }
            }
        });
    }
}
