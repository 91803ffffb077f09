package app.portal.builders;

/**
 * Registered under "expandergroup", which is a separate tag from "expander"; each call returns a
 * new ExpanderGroupBuilder for one element.
 */
final class ExpanderGroupFactory extends W4.k_2 implements V4.p_2 {
    public static final ExpanderGroupFactory INSTANCE = new ExpanderGroupFactory();

    @Override
    public final Object l(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    ExpanderGroupFactory() {
        super(2, ExpanderGroupBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final ExpanderGroupBuilder create(ViewMaker p0, ContainerBuilder p1) {
        W4.n_2.f(p0, "p0");
        W4.n_2.f(p1, "p1");
        return new ExpanderGroupBuilder(p0, p1);
    }
}
