/*
 * Listens to an Animation and forwards its start, end and repeat events to optional callbacks,
 * skipping any callback that is null.
 */
package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.view.animation.Animation;

public final class CallbackAnimationListener implements Animation.AnimationListener {
    private final Function1<Animation, Unit> endCallback;
    private final Function1<Animation, Unit> repeatCallback;
    private final Function1<Animation, Unit> startCallback;

    /**
     * Bits of i mark omitted arguments, which become null: 1 for onStart, 2 for onEnd, 4 for
     * onRepeat. Example: i = 5 keeps only onEnd, so only the end event reaches a callback.
     */
    public CallbackAnimationListener(Function1 onStart, Function1 onEnd, Function1 onRepeat, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : onStart, (i & 2) != 0 ? null : onEnd, (i & 4) != 0 ? null : onRepeat);
    }

    public CallbackAnimationListener(Function1<Animation, Unit> onStart, Function1<Animation, Unit> onEnd, Function1<Animation, Unit> onRepeat) {
        this.startCallback = onStart;
        this.endCallback = onEnd;
        this.repeatCallback = onRepeat;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Function1<Animation, Unit> callback = this.endCallback;
        if (callback != null) {
            callback.invoke(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Function1<Animation, Unit> callback = this.repeatCallback;
        if (callback != null) {
            callback.invoke(animation);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Function1<Animation, Unit> callback = this.startCallback;
        if (callback != null) {
            callback.invoke(animation);
        }
    }
}
