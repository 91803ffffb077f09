/*
 * A stateless singleton two-argument function that takes a Stage and a Throwable, checks that
 * neither is null and then discards them. WizardBuilder.addStage passes it to each plain stage, so
 * errors reported through it have no effect.
 */
package setupwizard;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IgnoreError extends Lambda implements Function2 {
    public static final IgnoreError INSTANCE = new IgnoreError();

    IgnoreError() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        this.ignore((Stage) p1, (Throwable) p2);
        return Unit.INSTANCE;
    }

    public final void ignore(Stage $noName_0, Throwable $noName_1) {
        Intrinsics.checkNotNullParameter($noName_0, "$noName_0");
        Intrinsics.checkNotNullParameter($noName_1, "$noName_1");
    }
}
