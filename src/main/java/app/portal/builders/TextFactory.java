/*
 * Singleton behind the "text" tag. It turns the ViewMaker and the parent ContainerBuilder into a
 * new TextBuilder on every call.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class TextFactory extends FunctionReferenceImpl implements Function2 {
    public static final TextFactory INSTANCE = new TextFactory();

    /**
     * The first argument must be the ViewMaker and the second the parent builder, the order
     * createElement uses; otherwise the cast throws.
     */
    @Override
    public final Object invoke(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    TextFactory() {
        super(2, TextBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final TextBuilder create(ViewMaker p0, ContainerBuilder p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new TextBuilder(p0, p1);
    }
}
