package app.portal.builders;

/**
 * Registered under "expander"; l casts secondArg to ViewMaker and firstArg to ContainerBuilder, so
 * other types throw ClassCastException.
 */
final class ExpanderFactory extends W4.k_2 implements V4.p_2 {
    public static final ExpanderFactory INSTANCE = new ExpanderFactory();

    @Override
    public final Object l(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    ExpanderFactory() {
        super(2, ExpanderBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final ExpanderBuilder create(ViewMaker p0, ContainerBuilder p1) {
        W4.n_2.f(p0, "p0");
        W4.n_2.f(p1, "p1");
        return new ExpanderBuilder(p0, p1);
    }
}
