/*
 * Small animation helpers: a context null-check that returns its argument, and loading an
 * Animation resource by id through AnimationUtils, with the result asserted non-null.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public abstract class AnimationKt {
    public static final Context checkContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    public static final Animation loadAnimation(Context context, int animId) {
        Animation animationLoadAnimation = AnimationUtils.loadAnimation(context, animId);
        Intrinsics.checkNotNullExpressionValue(animationLoadAnimation, "loadAnimation(...)");
        return animationLoadAnimation;
    }
}
