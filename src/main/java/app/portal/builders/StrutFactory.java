package app.portal.builders;

/**
 * The "strut" tag builds a SpacerView; l expects the ViewMaker as secondArg and the parent as
 * firstArg.
 */
final class StrutFactory extends W4.k_2 implements V4.p_2 {
    public static final StrutFactory INSTANCE = new StrutFactory();

    @Override
    public final Object l(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    StrutFactory() {
        super(2, SpacerView.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final SpacerView create(ViewMaker p0, ContainerBuilder p1) {
        W4.n_2.f(p0, "p0");
        W4.n_2.f(p1, "p1");
        return new SpacerView(p0, p1);
    }
}
