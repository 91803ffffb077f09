package app.portal.builders;

/**
 * Registered under "slider"; every call returns a fresh SliderBuilder, and the shared INSTANCE
 * carries no state between calls.
 */
final class SliderFactory extends W4.k_2 implements V4.p_2 {
    public static final SliderFactory INSTANCE = new SliderFactory();

    @Override
    public final Object l(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    SliderFactory() {
        super(2, SliderBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final SliderBuilder create(ViewMaker p0, ContainerBuilder p1) {
        W4.n_2.f(p0, "p0");
        W4.n_2.f(p1, "p1");
        return new SliderBuilder(p0, p1);
    }
}
