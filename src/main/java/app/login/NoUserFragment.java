/*
 * Dialog for the NO_USER reason that, each time it resumes, hands off to the auth screen and
 * closes its own activity.
 */
package app.login;

import app.bridge.CoreAppKt;
import com.fenbeza.coreapp.CoreApplication;

public final class NoUserFragment extends BaseDialogFragment {
    public NoUserFragment() {
        super(ConnectionStateFragment.DialogReason.NO_USER, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skip-login is set in settings before startAuth launches the auth screen, and only then
        // is the host activity finished. A null activity just skips the finish.
        CoreAppKt.getServiceLocator(requireContext()).getSettings().setSkipLogin(true);
        CoreApplication.IntentLauncher intentLauncher = CoreApplication.launcher;
        android.content.Context context = requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        intentLauncher.startAuth(context, true, false);
        android.app.Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
