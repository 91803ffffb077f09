/*
 * Builds a TableBuilder for each "table" tag from the ViewMaker and the parent ContainerBuilder.
 * The shared INSTANCE carries no per-table state.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class TableFactory extends FunctionReferenceImpl implements Function2 {
    public static final TableFactory INSTANCE = new TableFactory();

    @Override
    public final Object invoke(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    TableFactory() {
        super(2, TableBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    /**
     * The null checks come first, so a missing argument fails here with the parameter's name
     * instead of inside TableBuilder.
     */
    public final TableBuilder create(ViewMaker p0, ContainerBuilder p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new TableBuilder(p0, p1);
    }
}
