package app.portal.builders;

/**
 * The "togglebuttons" tag builds a ToggleBuilder; l takes secondArg as the ViewMaker and firstArg
 * as the parent.
 */
final class ToggleButtonsFactory extends W4.k_2 implements V4.p_2 {
    public static final ToggleButtonsFactory INSTANCE = new ToggleButtonsFactory();

    @Override
    public final Object l(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    ToggleButtonsFactory() {
        super(2, ToggleBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final ToggleBuilder create(ViewMaker p0, ContainerBuilder p1) {
        W4.n_2.f(p0, "p0");
        W4.n_2.f(p1, "p1");
        return new ToggleBuilder(p0, p1);
    }
}
