package app.portal.builders;

/**
 * Registered under "progressbar"; l casts secondArg to ViewMaker and firstArg to ContainerBuilder,
 * throwing ClassCastException on other types.
 */
final class ProgressBarFactory extends W4.k_2 implements V4.p_2 {
    public static final ProgressBarFactory INSTANCE = new ProgressBarFactory();

    @Override
    public final Object l(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    ProgressBarFactory() {
        super(2, ProgressBarElement.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final ProgressBarElement create(ViewMaker p0, ContainerBuilder p1) {
        W4.n_2.f(p0, "p0");
        W4.n_2.f(p1, "p1");
        return new ProgressBarElement(p0, p1);
    }
}
