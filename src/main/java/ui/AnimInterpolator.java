package ui;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * The interpolator of the app's open/close animations: the Material fast-out, slow-in curve.
 */
public final class AnimInterpolator extends FastOutSlowInInterpolator {
}
