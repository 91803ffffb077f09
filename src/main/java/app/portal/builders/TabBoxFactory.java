/*
 * Factory for the "tabbox" tag. ViewMaker.createElement calls it with itself and the parent
 * ContainerBuilder, and it returns a new TabBoxBuilder.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class TabBoxFactory extends FunctionReferenceImpl implements Function2 {
    public static final TabBoxFactory INSTANCE = new TabBoxFactory();

    /**
     * Cast failures from a wrong argument type propagate to createElement, which rethrows them as
     * IllegalStateException naming the tag.
     */
    @Override
    public final Object invoke(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    TabBoxFactory() {
        super(2, TabBoxBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final TabBoxBuilder create(ViewMaker p0, ContainerBuilder p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new TabBoxBuilder(p0, p1);
    }
}
