/*
 * Handles the "bggamebox" tag for ViewMaker. Each call returns a new ArrowBubbleBuilder bound to
 * the ViewMaker and its parent ContainerBuilder, a class not named after the tag.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class BggameboxFactory extends FunctionReferenceImpl implements Function2 {
    public static final BggameboxFactory INSTANCE = new BggameboxFactory();

    /**
     * Casts its first argument to ViewMaker and its second to ContainerBuilder, which is the order
     * ViewMaker.createElement passes them in.
     */
    @Override
    public final Object invoke(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    BggameboxFactory() {
        super(2, ArrowBubbleBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final ArrowBubbleBuilder create(ViewMaker p0, ContainerBuilder p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new ArrowBubbleBuilder(p0, p1);
    }
}
