/*
 * Serves the "vbox" tag with a FlexboxBuilder, while "hbox" uses FlexboxContainerBuilder. Each
 * call builds a new one from the ViewMaker and the parent ContainerBuilder.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class VBoxFactory extends FunctionReferenceImpl implements Function2 {
    public static final VBoxFactory INSTANCE = new VBoxFactory();

    /**
     * The ViewMaker is expected first and the parent builder second, matching createElement; other
     * types throw ClassCastException.
     */
    @Override
    public final Object invoke(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    VBoxFactory() {
        super(2, FlexboxBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final FlexboxBuilder create(ViewMaker p0, ContainerBuilder p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new FlexboxBuilder(p0, p1);
    }
}
