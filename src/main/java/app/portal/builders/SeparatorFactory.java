package app.portal.builders;

/**
 * The "separator" tag builds a HeightView rather than a class named after the tag; one new view
 * per call.
 */
final class SeparatorFactory extends W4.k_2 implements V4.p_2 {
    public static final SeparatorFactory INSTANCE = new SeparatorFactory();

    @Override
    public final Object l(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    SeparatorFactory() {
        super(2, HeightView.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final HeightView create(ViewMaker p0, ContainerBuilder p1) {
        W4.n_2.f(p0, "p0");
        W4.n_2.f(p1, "p1");
        return new HeightView(p0, p1);
    }
}
