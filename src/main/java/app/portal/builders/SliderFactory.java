/*
 * Stateless singleton registered for "slider". Each createElement call through it yields a new
 * SliderBuilder bound to the ViewMaker and the parent ContainerBuilder.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class SliderFactory extends FunctionReferenceImpl implements Function2 {
    public static final SliderFactory INSTANCE = new SliderFactory();

    @Override
    public final Object invoke(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    /**
     * Arity 2 and SliderBuilder's constructor are stored as metadata of the function reference.
     * invoke bypasses them and calls create.
     */
    SliderFactory() {
        super(2, SliderBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final SliderBuilder create(ViewMaker p0, ContainerBuilder p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new SliderBuilder(p0, p1);
    }
}
