package app.portal.builders;

/**
 * The "bggamebox" tag builds an ArrowBubbleBuilder; one new builder per element, with the
 * ViewMaker passed as secondArg.
 */
final class BggameboxFactory extends W4.k_2 implements V4.p_2 {
    public static final BggameboxFactory INSTANCE = new BggameboxFactory();

    @Override
    public final Object l(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    BggameboxFactory() {
        super(2, ArrowBubbleBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final ArrowBubbleBuilder create(ViewMaker p0, ContainerBuilder p1) {
        W4.n_2.f(p0, "p0");
        W4.n_2.f(p1, "p1");
        return new ArrowBubbleBuilder(p0, p1);
    }
}
