/*
 * Arity-2 lambda singleton for the "button" tag. It returns a ButtonBuilder typed only as
 * ViewElement, which is what ViewMaker.createElement expects.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ButtonFactory extends Lambda implements Function2 {
    public static final ButtonFactory INSTANCE = new ButtonFactory();

    @Override
    public final Object invoke(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    /**
     * super(2) sets the arity that Kotlin's Lambda reports for this function.
     */
    ButtonFactory() {
        super(2);
    }

    public final ViewElement create(ViewMaker vm, ContainerBuilder pb) {
        Intrinsics.checkNotNullParameter(vm, "vm");
        Intrinsics.checkNotNullParameter(pb, "pb");
        return new ButtonBuilder(vm, pb, 0, 4, null);
    }
}
