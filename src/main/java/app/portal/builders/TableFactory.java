package app.portal.builders;

/**
 * Registered under "table"; l casts secondArg to ViewMaker and firstArg to ContainerBuilder before
 * delegating to create.
 */
final class TableFactory extends W4.k_2 implements V4.p_2 {
    public static final TableFactory INSTANCE = new TableFactory();

    @Override
    public final Object l(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    TableFactory() {
        super(2, TableBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final TableBuilder create(ViewMaker p0, ContainerBuilder p1) {
        W4.n_2.f(p0, "p0");
        W4.n_2.f(p1, "p1");
        return new TableBuilder(p0, p1);
    }
}
