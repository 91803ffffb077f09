/*
 * An interpolator that turns the input into a frame index from 0 to 55 by truncating 55 × input,
 * then gives each frame range its own curve segment. Frames 0–11 decelerate from 0 to 0.4, and
 * frames 12–40 rise linearly to 1.0. Frames 41–46 climb past 1 to 1.02, frames 47–50 settle back
 * to 1.0, and frames 51–55 hold at 1.0. scaleAt is a second curve over the same frames: it falls
 * from 2 to 1 during the first range and stays at 1 afterwards.
 */
package com.fenbeza.zalnovio.main.game.views;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import kotlin.ranges.IntRange;

public final class CheckerAnimationInterpolator implements Interpolator {
    // Frame ranges of the animation; each range drives one phase of the curve.
    private final IntRange rampUpRange = new IntRange(0, 11);
    /**
     * Each range is an inclusive frame span, and the spans must stay contiguous so that every
     * frame from 0 to 55 matches one branch.
     */
    private final IntRange holdRange = new IntRange(12, 40);
    private final IntRange dipRange = new IntRange(41, 46);
    private final IntRange bounceRange = new IntRange(47, 50);
    private final IntRange lastRange = new IntRange(51, 55);
    private final DecelerateInterpolator decelerator = new DecelerateInterpolator();

    /**
     * Converts an overall fraction into progress within a range, taking the range ends as
     * frame/55. For example, 0.5 lies in 12–40, giving (0.5 − 12/55) / (40/55 − 12/55) ≈ 0.554.
     */
    private final float progressWithin(IntRange range, float fraction) {
        float lo = range.getFirst() / ((float) this.lastRange.getLast());
        float hi = range.getLast() / ((float) this.lastRange.getLast());
        return (fraction - lo) / (hi - lo);
    }

    public final float scaleAt(float fraction) {
        // Only frames 0–11 scale. For example, input 0.1 gives frame 5, progress 0.1 / (11/55) =
        // 0.5, and scale 1.5.
        int frameIndex = (int) (this.lastRange.getLast() * fraction);
        int rampUpFirst = this.rampUpRange.getFirst();
        if (frameIndex > this.rampUpRange.getLast() || rampUpFirst > frameIndex) {
            return 1.0f;
        }
        float gradient = 1.0f / 1;
        return 2.0f - (progressWithin(this.rampUpRange, fraction) * gradient);
    }

    /**
     * Input 0.5 gives frame 27 in the linear range, so the result is 0.4 + 0.554 × 0.6 ≈ 0.732.
     */
    @Override
    public float getInterpolation(float input) {
        int frameIndex = (int) (this.lastRange.getLast() * input);
        int rampUpFirst = this.rampUpRange.getFirst();
        if (frameIndex <= this.rampUpRange.getLast() && rampUpFirst <= frameIndex) {
            float a = 0.4f;
            float k = a / 1;
            // The decelerator shapes the ramp-up progress before it is scaled down to the 0–0.4
            // band.
            return this.decelerator.getInterpolation(progressWithin(this.rampUpRange, input)) * k;
        }
        int holdFirst = this.holdRange.getFirst();
        if (frameIndex <= this.holdRange.getLast() && holdFirst <= frameIndex) {
            return 0.4f + (progressWithin(this.holdRange, input) * 0.6f);
        }
        int dipFirst = this.dipRange.getFirst();
        if (frameIndex <= this.dipRange.getLast() && dipFirst <= frameIndex) {
            return 1.0f + (progressWithin(this.dipRange, input) * (0.02f / 1));
        }
        int bounceFirst = this.bounceRange.getFirst();
        if (frameIndex <= this.bounceRange.getLast() && bounceFirst <= frameIndex) {
            float a2 = 0.02f;
            float k2 = a2 / 1;
            return 1.02f - (progressWithin(this.bounceRange, input) * k2);
        }
        int lastRangeFirst = this.lastRange.getFirst();
        // Reached only for frames outside 0–55; for example, input 1.1 gives frame 60 and throws.
        if (frameIndex > this.lastRange.getLast() || lastRangeFirst > frameIndex) {
            throw new IllegalArgumentException("wrong frameIndex");
        }
        return 1.0f;
    }
}
