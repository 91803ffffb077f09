/*
 * Shows a content fragment in the inner container as one auth transition and completes once the
 * fragment change settles. onStart records which hook should complete, then replaces whatever is
 * tagged INNER_CONTENT with the new fragment. onChildAttached or onChildDetached then calls
 * complete(), and onComplete hands the fragment to the banner fragment's attachContent.
 */
package app.auth.flow;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.auth.fragments.BaseAuthFragment;
import app.auth2.AuthFlow;
import app.auth2.ScreenResources;
import app.bridge.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContentScreen extends AuthScreenBase {
    /**
     * True when completion waits for a child detach, false when the first child attach completes;
     * set at the start of onStart.
     */
    private boolean contentLoaded;
    private final BaseAuthFragment contentFragment;

    public ContentScreen(AuthFlow authNavigator, ScreenResources taskAnimation, BaseAuthFragment contentFragment) {
        super(authNavigator, taskAnimation);
        Intrinsics.checkNotNullParameter(authNavigator, "authNavigator");
        Intrinsics.checkNotNullParameter(taskAnimation, "taskAnimation");
        Intrinsics.checkNotNullParameter(contentFragment, "contentFragment");

        this.contentFragment = contentFragment;
    }

    public static final void finishWhenLaidOut(ContentScreen screen) {
        screen.complete();
    }

    @Override
    public void onComplete() {
        super.onComplete();

        getScreenState().attachContent(this.contentFragment);
    }

    @Override
    public void onStart() {
        boolean completeOnLayout;
        // No INNER_CONTENT fragment, or an exit animation of 0, sends completion down the detach
        // path. Only when an old fragment exists and will animate out does the first attach
        // complete the transition.
        if (getScreenState().getChildFragmentManager().findFragmentByTag("INNER_CONTENT") == null || getAnimation().getExitAnim() == 0) {
            completeOnLayout = true;
        } else {
            completeOnLayout = false;
        }
        this.contentLoaded = completeOnLayout;

        FragmentManager fragmentManager = getScreenState().getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(getAnimation().getEnterAnim(), getAnimation().getExitAnim());
        // The next onStart looks up this INNER_CONTENT tag, so changing it here breaks the check
        // above.
        fragmentTransaction.replace(ViewIds.innerContainer, this.contentFragment, "INNER_CONTENT");
        fragmentTransaction.commit();
    }

    @Override
    public void onChildAttached(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        if (!this.contentLoaded) {
            complete();
        }
    }

    @Override
    public void onChildDetached(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        if (this.contentLoaded) {
            View view = fragment.requireView();
            Intrinsics.checkNotNullExpressionValue(view, "requireView(...)");

            // Completes only once the fragment's view has been laid out.
            if (view.isLaidOut() && !view.isLayoutRequested()) {
                finishWhenLaidOut(this);
                return;
            }
            // The listener removes itself before completing, so a later layout pass cannot call
            // complete() a second time.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    view.removeOnLayoutChangeListener(this);
                    finishWhenLaidOut(ContentScreen.this);
                }
            });
        }
    }
}
