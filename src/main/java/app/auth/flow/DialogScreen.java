/*
 * Overlays a dialog fragment on the inner container as an auth transition. onStart adds it under
 * the INNER_DIALOG tag and leaves the existing content in place. The transition completes on the
 * next child detach, while attaches keep the base no-op.
 */
package app.auth.flow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.auth2.AuthFlow;
import app.auth2.ScreenResources;
import app.bridge.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public abstract class DialogScreen extends AuthScreenBase {
    private final Fragment dialogFragment;

    public DialogScreen(AuthFlow authNavigator, ScreenResources animation, Fragment dialogFragment) {
        super(authNavigator, animation);
        Intrinsics.checkNotNullParameter(authNavigator, "authNavigator");
        Intrinsics.checkNotNullParameter(animation, "animation");
        Intrinsics.checkNotNullParameter(dialogFragment, "dialogFragment");

        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onStart() {
        FragmentManager fragmentManager = getScreenState().getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(getAnimation().getEnterAnim(), getAnimation().getExitAnim());

        // Using add rather than replace keeps any INNER_CONTENT fragment underneath, where
        // ContentScreen still finds it on its next onStart.
        fragmentTransaction.add(ViewIds.innerContainer, this.dialogFragment, "INNER_DIALOG");
        fragmentTransaction.commit();
    }

    @Override
    public void onChildDetached(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // The detached fragment is not checked, so any child detach ends this screen.
        complete();
    }
}
