/*
 * Supplies a growth function that MultiplierTracker calls through invoke with elapsed seconds.
 * With the base of 2.0 that the tracker sets, 0 s gives 1.0, 10 s gives 2.0 and 20 s gives 4.0.
 */
package app.game;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;



// Growth curve base^(seconds / 10).
final class ExponentialCurve extends Lambda implements Function1 {
    final double base;

    ExponentialCurve(double base) {
        super(1);
        this.base = base;
    }

    public final Double apply(double d) {
        return Math.pow(this.base, d / 10);
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxes any Number argument to a double before applying the curve.
        return apply(((Number) obj).doubleValue());
    }
}
