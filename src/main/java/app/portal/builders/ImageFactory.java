/*
 * Creates a PortalImageElement for each "image" tag that ViewMaker.createElement resolves, passing
 * along the ViewMaker and the enclosing ContainerBuilder.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ImageFactory extends FunctionReferenceImpl implements Function2 {
    public static final ImageFactory INSTANCE = new ImageFactory();

    /**
     * The first argument is cast to ViewMaker and the second to ContainerBuilder, so swapped
     * arguments throw ClassCastException.
     */
    @Override
    public final Object invoke(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    ImageFactory() {
        super(2, PortalImageElement.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final PortalImageElement create(ViewMaker p0, ContainerBuilder p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new PortalImageElement(p0, p1);
    }
}
