/*
 * Adapter that overrides only onAnimationEnd. PopupTurnState.animateIn sets it on the view's
 * property animator, so its callback, such as the PopupShownRef from onStart, runs once the view
 * has grown and faded in.
 */
package app.game.states;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/* Listener that fires the callback when the fade-in animation ends. */
public final class PopupFadeListener extends AnimatorListenerAdapter {

    final Function0 callback;

    public PopupFadeListener(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        callback.invoke();
    }
}
