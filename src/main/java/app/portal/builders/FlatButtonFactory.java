/*
 * Serves the "flatbutton" tag, producing a ForcedHighButtonBuilder, a class not named after the
 * tag. Renaming either side means updating ViewMaker's table.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class FlatButtonFactory extends FunctionReferenceImpl implements Function2 {
    public static final FlatButtonFactory INSTANCE = new FlatButtonFactory();

    @Override
    public final Object invoke(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    FlatButtonFactory() {
        super(2, ForcedHighButtonBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    /**
     * Each call returns a fresh ForcedHighButtonBuilder wired to the given ViewMaker and parent;
     * nothing is cached between calls.
     */
    public final ForcedHighButtonBuilder create(ViewMaker p0, ContainerBuilder p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new ForcedHighButtonBuilder(p0, p1);
    }
}
