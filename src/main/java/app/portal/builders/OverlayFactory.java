/*
 * Lambda singleton for the "overlay" tag. It returns a FrameContainerBuilder typed as ViewElement
 * so it fits ViewMaker's factory table.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OverlayFactory extends Lambda implements Function2 {
    public static final OverlayFactory INSTANCE = new OverlayFactory();

    @Override
    public final Object invoke(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    OverlayFactory() {
        super(2);
    }

    /**
     * Checks both arguments for null, then builds a new container builder on each call.
     */
    public final ViewElement create(ViewMaker vm, ContainerBuilder pb) {
        Intrinsics.checkNotNullParameter(vm, "vm");
        Intrinsics.checkNotNullParameter(pb, "pb");
        return new FrameContainerBuilder(vm, pb);
    }
}
