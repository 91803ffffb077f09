/*
 * Growth function that returns its input unchanged, and the curve MultiplierTracker starts with
 * until useExponentialCurve replaces it. For example, 3.5 s gives 3.5, so getMultiplier returns
 * 350.
 */
package app.game;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;



final class IdentityCurve extends Lambda implements Function1 {
    public static final IdentityCurve INSTANCE = new IdentityCurve();

    IdentityCurve() {
        super(1);
    }

    public final Double apply(double d) {
        return Double.valueOf(d);
    }

    @Override
    public Object invoke(Object obj) {
        return apply(((Number) obj).doubleValue());
    }
}
