/*
 * A Kotlin-style no-argument function given to the circular reveal. Invoking it clears the view's
 * background and removes the DelayedFragment through the fragment manager that holds it.
 */
package auth;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RemoveFragmentAction extends Lambda implements Function0 {
    final View view;
    final DelayedFragment fragment;

    RemoveFragmentAction(View view, DelayedFragment fragment) {
        // Arity 0, matching Function0.
        super(0);
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        removeSelf();
        return Unit.INSTANCE;
    }

    public final void removeSelf() {
        this.view.setBackground(null);

        // getParentFragmentManager throws IllegalStateException once the fragment is no longer
        // attached, so this must run while the fragment is still added.
        final FragmentManager fragmentManager = this.fragment.getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getParentFragmentManager(...)");
        final DelayedFragment delayedFragment = this.fragment;
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(delayedFragment);
        // commit is asynchronous, so the removal takes effect on a later main-thread pass.
        transaction.commit();
    }
}
