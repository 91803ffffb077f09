package app.portal.builders;

/**
 * Registered under "combobox"; l expects the ViewMaker as secondArg and the parent builder as
 * firstArg, as createElement passes them.
 */
final class ComboboxFactory extends W4.k_2 implements V4.p_2 {
    public static final ComboboxFactory INSTANCE = new ComboboxFactory();

    @Override
    public final Object l(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    ComboboxFactory() {
        super(2, ComboboxBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final ComboboxBuilder create(ViewMaker p0, ContainerBuilder p1) {
        W4.n_2.f(p0, "p0");
        W4.n_2.f(p1, "p1");
        return new ComboboxBuilder(p0, p1);
    }
}
