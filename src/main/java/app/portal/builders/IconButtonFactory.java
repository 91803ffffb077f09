/*
 * Handles the "iconbutton" tag by constructing an IconButtonView directly from the ViewMaker and
 * the parent ContainerBuilder. The singleton holds no state of its own.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class IconButtonFactory extends FunctionReferenceImpl implements Function2 {
    public static final IconButtonFactory INSTANCE = new IconButtonFactory();

    /**
     * Called through Function2 by createElement. Any failure here, including a bad cast, reaches
     * the caller wrapped in IllegalStateException.
     */
    @Override
    public final Object invoke(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    IconButtonFactory() {
        super(2, IconButtonView.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final IconButtonView create(ViewMaker p0, ContainerBuilder p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new IconButtonView(p0, p1);
    }
}
