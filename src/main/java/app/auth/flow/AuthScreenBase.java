/*
 * Common base for the auth flow's transitions. The constructor passes the Transition constructor a
 * TransitionEndCallback around holder.getNavigator(). It also takes the activity, fragment manager
 * and content fragment from the same AuthFlow once, so later changes in the holder are not seen.
 * Subclasses do their fragment work on these values and override the child attach and detach hooks
 * to decide when to call complete().
 */
package app.auth.flow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.auth2.AuthFlow;
import app.auth2.BannerFragment;
import app.auth2.ScreenResources;

import com.fenbeza.coreapp.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import transition.Transition;

public abstract class AuthScreenBase extends Transition {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final ScreenResources animation;
    private final BaseActivity navigator;
    private final FragmentManager fragmentManager;
    private final BannerFragment screenState;

    public AuthScreenBase(AuthFlow holder, ScreenResources animation) {
        super(new TransitionEndCallback(holder.getNavigator()));

        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(animation, "animation");

        this.animation = animation;
        this.navigator = holder.getActivity();
        this.fragmentManager = holder.getFragmentManager();
        this.screenState = holder.getContentFragment();
    }

    protected final ScreenResources getAnimation() {
        return this.animation;
    }

    /**
     * Returns the activity from holder.getActivity(), not the object from holder.getNavigator()
     * that backs the end callback.
     */
    protected final BaseActivity getNavigator() {
        return this.navigator;
    }

    protected final BannerFragment getScreenState() {
        return this.screenState;
    }

    /**
     * Both hooks do nothing here, so a subclass that overrides neither never completes from child
     * fragment changes.
     */
    public void onChildAttached(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

    public void onChildDetached(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
