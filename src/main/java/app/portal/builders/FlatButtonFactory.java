package app.portal.builders;

/**
 * The "flatbutton" tag builds a ForcedHighButtonBuilder, not ButtonBuilder as "button" does; one
 * new builder per element.
 */
final class FlatButtonFactory extends W4.k_2 implements V4.p_2 {
    public static final FlatButtonFactory INSTANCE = new FlatButtonFactory();

    @Override
    public final Object l(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    FlatButtonFactory() {
        super(2, ForcedHighButtonBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final ForcedHighButtonBuilder create(ViewMaker p0, ContainerBuilder p1) {
        W4.n_2.f(p0, "p0");
        W4.n_2.f(p1, "p1");
        return new ForcedHighButtonBuilder(p0, p1);
    }
}
