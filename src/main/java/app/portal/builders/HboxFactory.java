/*
 * Lambda singleton for the "hbox" tag. It builds a FlexboxContainerBuilder and returns it as a
 * plain ViewElement for ViewMaker.createElement.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HboxFactory extends Lambda implements Function2 {
    public static final HboxFactory INSTANCE = new HboxFactory();

    @Override
    public final Object invoke(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    HboxFactory() {
        super(2);
    }

    /**
     * A null ViewMaker or parent builder is rejected before the container builder is created.
     */
    public final ViewElement create(ViewMaker vm, ContainerBuilder pb) {
        Intrinsics.checkNotNullParameter(vm, "vm");
        Intrinsics.checkNotNullParameter(pb, "pb");
        return new FlexboxContainerBuilder(vm, pb);
    }
}
