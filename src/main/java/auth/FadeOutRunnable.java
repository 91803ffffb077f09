/*
 * A Runnable that starts a circular reveal on the view with false and 85 as its arguments, and
 * passes RemoveFragmentAction as the callback that clears the view and removes the fragment.
 */
package auth;

import app.ui.state.AnimationHelper;

import android.view.View;

public final class FadeOutRunnable implements Runnable {
    final View view;
    final DelayedFragment fragment;

    public FadeOutRunnable(View view, DelayedFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AnimationHelper.Instance.circularReveal(this.view, false, 85, new RemoveFragmentAction(this.view, this.fragment));
    }
}
