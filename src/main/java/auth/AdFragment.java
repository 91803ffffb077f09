/*
 * A screen built on the connection-state fragment that shows a backdrop, hosts one child content
 * fragment, and uses coroutine hooks that wait on broadcasts. showDialog puts the fragment from
 * createContentFragment into the ad container under the tag adf.t_d and waits for the adf.a_ds
 * broadcast. prepareSession removes that tagged fragment and waits for adf.a_dd. awaitSession sets
 * the drawable given to the constructor as the root background, and refreshSession clears it. The
 * shared tag is how prepareSession finds the fragment that showDialog added.
 */
package auth;

import app.bridge.StringIds;
import app.bridge.ViewIds;
import app.core.BroadcastAwaitKt;
import app.login.ConnectionStateFragment;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class AdFragment extends ConnectionStateFragment {
    /**
     * Drawable resource that awaitSession applies to the root view.
     */
    private final @DrawableRes int backgroundRes;

    public AdFragment(boolean clearState, @DrawableRes int backgroundRes) {
        super(StringIds.adScreen, clearState);
        this.backgroundRes = backgroundRes;
    }

    @Override
    public Object awaitSession(Continuation continuation) {
        getRootView().setBackgroundResource(backgroundRes);
        return Unit.INSTANCE;
    }

    @Override
    public Object refreshSession(Continuation continuation) {
        getRootView().setBackground(null);
        return Unit.INSTANCE;
    }

    @Override
    public Object prepareSession(Continuation continuation) {
        // When no tagged fragment is found, nothing is removed and the method returns Unit at once
        // without waiting.
        final Fragment contentFragment = getChildFragmentManager().findFragmentByTag("adf.t_d");
        if (contentFragment != null) {
            final FragmentManager fragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(contentFragment);
            transaction.commit();

            final Context context = getContext();
            if (context != null) {
                // When the wait suspends this returns COROUTINE_SUSPENDED, and passing it up tells
                // the caller to resume later. Any other result is dropped and Unit is returned.
                // With no context, as when the fragment is detached, no wait happens.
                final Object result = BroadcastAwaitKt.awaitBroadcast(context, "adf.a_dd", continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object showDialog(ConnectionStateFragment.DialogReason reason, Continuation continuation) {
        final FragmentManager fragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps out any fragment already in the container. The tag is the one
        // prepareSession looks up.
        transaction.replace(ViewIds.adContainer, this.createContentFragment(reason), "adf.t_d");
        transaction.commit();

        final Context context = getContext();
        if (context != null) {
            // Same suspension handling as in prepareSession. A null context skips the wait.
            final Object result = BroadcastAwaitKt.awaitBroadcast(context, "adf.a_ds", continuation);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds the child that showDialog shows. It is called once per showDialog call, and the
     * reason is passed through.
     */
    public abstract Fragment createContentFragment(ConnectionStateFragment.DialogReason reason);
}
