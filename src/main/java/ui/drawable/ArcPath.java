/*
 * A Path shaped as a ring segment between two ovals, used for a spinner. setProgress rebuilds it
 * for a progress from 0 to 1 by tracing the outer arc one way and the inner arc back, then rotates
 * the whole path about the outer centre.
 */
package ui.drawable;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcPath extends Path {
    private final RectF outerRect;
    private final RectF innerRect;

    public ArcPath(final RectF outerRect, final RectF innerRect) {
        Intrinsics.checkNotNullParameter(outerRect, "outerRect");
        Intrinsics.checkNotNullParameter(innerRect, "innerRect");
        this.outerRect = outerRect;
        this.innerRect = innerRect;
    }

    public final ArcPath setProgress(float progress) {
        reset();
        // The arc grows during the first half of the cycle and shrinks during the second
        boolean fade = progress >= 0.5f;
        float start = fade ? (progress - 0.5f) * 2 : 0.f;
        // Progress 0.75 gives start 0.5, so 270 + 179.99 = 449.99, which wraps to 89.99.
        float fadeAngle = 359.98f * start + 270f;
        if (fadeAngle > 359) {
            fadeAngle -= 360.f;
        }

        float angle = fade ? 1 - (progress - 0.5f) * 2 : 2 * progress;
        // The sweep is always negative: angle 0 gives −359.98 and angle 1 gives −0.98.
        float sweep = 359 * angle + -359.98f;
        arcTo(this.outerRect, fadeAngle, sweep);
        arcTo(this.innerRect, fadeAngle + sweep, -sweep);

        final Matrix matrix = new Matrix();
        matrix.setRotate(359.98f * progress, outerRect.centerX(), outerRect.centerY());
        transform(matrix);
        return this;
    }
}
