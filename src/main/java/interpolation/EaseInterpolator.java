package interpolation;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * The easing of the crash-game scene's marker rotation: the Material standard ease in and out.
 */
public final class EaseInterpolator extends FastOutSlowInInterpolator {
}
