/*
 * Attribute handler that accepts an elevation value and discards it: it only fails on null through
 * the Kotlin null check and returns Unit, so setting it changes nothing.
 */
package app.portal.builders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ElevationIgnored extends Lambda implements Function1 {
    public static final ElevationIgnored INSTANCE = new ElevationIgnored();

    ElevationIgnored() {
        super(1);
    }

    public final void ignoreValue(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object value) {
        this.ignoreValue((String) value);
        return Unit.INSTANCE;
    }
}
