/*
 * Singleton that creates an ExpanderBuilder for each "expander" tag passed to
 * ViewMaker.createElement, handing it the ViewMaker and the enclosing ContainerBuilder.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ExpanderFactory extends FunctionReferenceImpl implements Function2 {
    public static final ExpanderFactory INSTANCE = new ExpanderFactory();

    @Override
    public final Object invoke(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    ExpanderFactory() {
        super(2, ExpanderBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    /**
     * Both arguments are checked for null before the builder is constructed. A null fails with
     * Kotlin's parameter-check exception.
     */
    public final ExpanderBuilder create(ViewMaker p0, ContainerBuilder p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new ExpanderBuilder(p0, p1);
    }
}
