/*
 * Stateless factory behind the "combobox" tag. ViewMaker.createElement invokes it with itself and
 * the parent ContainerBuilder to get a new ComboboxBuilder.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ComboboxFactory extends FunctionReferenceImpl implements Function2 {
    public static final ComboboxFactory INSTANCE = new ComboboxFactory();

    @Override
    public final Object invoke(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    /**
     * Records arity 2 and the ComboboxBuilder constructor as the referenced callable. invoke does
     * not run this metadata; it calls create directly.
     */
    ComboboxFactory() {
        super(2, ComboboxBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final ComboboxBuilder create(ViewMaker p0, ContainerBuilder p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new ComboboxBuilder(p0, p1);
    }
}
