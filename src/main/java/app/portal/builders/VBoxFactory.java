package app.portal.builders;

/**
 * The "vbox" tag builds a FlexboxBuilder, while "hbox" goes through HboxFactory to
 * FlexboxContainerBuilder instead.
 */
final class VBoxFactory extends W4.k_2 implements V4.p_2 {
    public static final VBoxFactory INSTANCE = new VBoxFactory();

    @Override
    public final Object l(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    VBoxFactory() {
        super(2, FlexboxBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final FlexboxBuilder create(ViewMaker p0, ContainerBuilder p1) {
        W4.n_2.f(p0, "p0");
        W4.n_2.f(p1, "p1");
        return new FlexboxBuilder(p0, p1);
    }
}
