/*
 * Plays a pair of view animations for page switches, one exiting and one entering, in a forward or
 * backward direction, and calls back once both have ended. The four Animation objects are loaded
 * once in the constructor and reused by every animatePair call. Each call installs a fresh
 * AnimationEndCounter as their listener. The callback is posted to a Handler on the thread that
 * built this object.
 */
package page;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.AnimRes;

import app.util.AnimationKt;
import app.util.ContextExtensionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PageAnimations {
    /**
     * Order is enter forward, exit forward, enter backward, exit backward. The getters index into
     * this order, not into the constructor's parameter order.
     */
    private final Animation[] animations;
    private final Handler handler;

    public PageAnimations(Context context, @AnimRes int exitForward, @AnimRes int enterForward, @AnimRes int exitBackward, @AnimRes int enterBackward) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.animations = new Animation[]{AnimationKt.loadAnimation(ContextExtensionsKt.wrapAnimationContext(context), enterForward), AnimationKt.loadAnimation(ContextExtensionsKt.wrapAnimationContext(context), exitForward), AnimationKt.loadAnimation(ContextExtensionsKt.wrapAnimationContext(context), enterBackward), AnimationKt.loadAnimation(ContextExtensionsKt.wrapAnimationContext(context), exitBackward)};
        for (Animation animation : this.animations) {
            // 0 is Animation.ZORDER_NORMAL, so neither animated view is raised above the other.
            animation.setZAdjustment(0);
        }
        // Bound to the Looper of the constructing thread, so this object must be built on a thread
        // that has one.
        this.handler = new Handler();
    }

    private final Animation getExitAnimation(boolean isForward) {
        return this.animations[isForward ? 1 : 3];
    }

    private final Animation getEnterAnimation(boolean isForward) {
        return this.animations[isForward ? 0 : 2];
    }

    public final void animatePair(View fromView, View toView, boolean isForward, Function0 endCallback) {
        Intrinsics.checkNotNullParameter(fromView, "fromView");
        Intrinsics.checkNotNullParameter(toView, "toView");
        Intrinsics.checkNotNullParameter(endCallback, "endCallback");
        Animation enterAnimation = getEnterAnimation(isForward);
        Animation exitAnimation = getExitAnimation(isForward);
        // The counter is kept alive by the listeners it sets, so no reference is stored here. It
        // replaces any listener that an earlier call left on the shared animations.
        new AnimationEndCounter(endCallback, enterAnimation, exitAnimation);
        fromView.startAnimation(exitAnimation);
        toView.startAnimation(enterAnimation);
    }

    // Runs the callback once both animations have ended.
    private final class AnimationEndCounter implements Animation.AnimationListener {
        private final Function0 endCallback;
        /**
         * Counts end events; the callback is posted on the second one.
         */
        private int finishCount;

        public AnimationEndCounter(Function0 endCallback, Animation animation1, Animation animation2) {
            Intrinsics.checkNotNullParameter(endCallback, "endCallback");
            Intrinsics.checkNotNullParameter(animation1, "animation1");
            Intrinsics.checkNotNullParameter(animation2, "animation2");
            this.endCallback = endCallback;
            animation1.setAnimationListener(this);
            animation2.setAnimationListener(this);
        }

        private static final void runCallback(Function0 tmp0) {
            Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
            tmp0.invoke();
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (animation != null) {
                // Detaching at the end keeps a later reuse of the shared animation from reporting
                // to this finished counter.
                animation.setAnimationListener(null);
            }
            this.finishCount++;
            // Equality rather than a greater-or-equal test, so each counter posts the callback at
            // most once.
            if (this.finishCount == 2) {
                Handler handler = PageAnimations.this.handler;
                final Function0 callback = this.endCallback;
                // The callback is posted to run 10 ms later rather than inside the animation
                // callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        AnimationEndCounter.runCallback(callback);
                    }
                }, 10L);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }
}
