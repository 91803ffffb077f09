package app.portal.builders;

/**
 * Registered under "text"; a new TextBuilder per element, with the ViewMaker as secondArg and the
 * parent as firstArg.
 */
final class TextFactory extends W4.k_2 implements V4.p_2 {
    public static final TextFactory INSTANCE = new TextFactory();

    @Override
    public final Object l(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    TextFactory() {
        super(2, TextBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final TextBuilder create(ViewMaker p0, ContainerBuilder p1) {
        W4.n_2.f(p0, "p0");
        W4.n_2.f(p1, "p1");
        return new TextBuilder(p0, p1);
    }
}
