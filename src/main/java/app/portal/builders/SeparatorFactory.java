/*
 * Serves the "separator" tag with a HeightView, a class not named after the tag, built from the
 * ViewMaker and the parent ContainerBuilder.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class SeparatorFactory extends FunctionReferenceImpl implements Function2 {
    public static final SeparatorFactory INSTANCE = new SeparatorFactory();

    /**
     * Untyped entry used by createElement, with the ViewMaker first and the parent builder second.
     * Any other order fails the casts.
     */
    @Override
    public final Object invoke(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    SeparatorFactory() {
        super(2, HeightView.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final HeightView create(ViewMaker p0, ContainerBuilder p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new HeightView(p0, p1);
    }
}
