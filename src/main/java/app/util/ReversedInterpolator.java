/*
 * Wraps an interpolator and mirrors its output, so progress runs from 1 down to 0.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import android.view.animation.Interpolator;

public final class ReversedInterpolator implements Interpolator {
    private final Interpolator delegate;

    public ReversedInterpolator(Interpolator core) {
        Intrinsics.checkNotNullParameter(core, "core");
        this.delegate = core;
    }

    @Override
    public float getInterpolation(float input) {
        // Example: with a linear delegate, input 0.25 gives 0.75.
        return 1 - this.delegate.getInterpolation(input);
    }
}
