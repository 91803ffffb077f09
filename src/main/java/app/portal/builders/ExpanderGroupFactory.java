/*
 * Factory for the "expandergroup" tag, kept separate from "expander" in ViewMaker's table. It
 * constructs an ExpanderGroupBuilder from the ViewMaker and the parent ContainerBuilder.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ExpanderGroupFactory extends FunctionReferenceImpl implements Function2 {
    public static final ExpanderGroupFactory INSTANCE = new ExpanderGroupFactory();

    /**
     * The argument order is fixed: the ViewMaker comes first and the parent builder second, as
     * ViewMaker.createElement supplies them.
     */
    @Override
    public final Object invoke(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    ExpanderGroupFactory() {
        super(2, ExpanderGroupBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final ExpanderGroupBuilder create(ViewMaker p0, ContainerBuilder p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new ExpanderGroupBuilder(p0, p1);
    }
}
