package app.portal.builders;

/**
 * Registered under "textinput"; each call builds a new TextInputBuilder, and the shared INSTANCE
 * keeps no per-element state.
 */
final class TextInputFactory extends W4.k_2 implements V4.p_2 {
    public static final TextInputFactory INSTANCE = new TextInputFactory();

    @Override
    public final Object l(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    TextInputFactory() {
        super(2, TextInputBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final TextInputBuilder create(ViewMaker p0, ContainerBuilder p1) {
        W4.n_2.f(p0, "p0");
        W4.n_2.f(p1, "p1");
        return new TextInputBuilder(p0, p1);
    }
}
