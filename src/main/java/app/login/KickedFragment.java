/*
 * Dialog for the KICKED connection-state reason, built on the base dialog with a caller-supplied
 * layout and two view ids. Once the view exists, one id becomes a button that exits the app's task
 * and the other reconnects through ViewDisabler.
 */
package app.login;

import app.util.GeometryUtils;

public final class KickedFragment extends BaseDialogFragment {
    private final int closeButtonId;
    private final int disabledViewId;

    public KickedFragment(int layoutRes, int closeButtonId, int disabledViewId) {
        super(ConnectionStateFragment.DialogReason.KICKED, layoutRes);
        this.closeButtonId = closeButtonId;
        this.disabledViewId = disabledViewId;
    }

    @Override // app.login.BaseDialogFragment
    public void onViewCreated(final android.view.View view, final android.os.Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // If the layout has no view with this id, findViewById returns null and setOnClickListener
        // throws NullPointerException.
        view.findViewById(this.closeButtonId).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View v) {
                // finishAffinity closes this activity and the activities below it in the task that
                // share its affinity, not only the dialog.
                androidx.core.app.ActivityCompat.finishAffinity(KickedFragment.this.requireActivity());
            }
        });
        // A tap on the view reconnects and disables it (ViewDisabler.instance).
        GeometryUtils.setOnClick(view.findViewById(this.disabledViewId), ViewDisabler.instance);
    }
}
