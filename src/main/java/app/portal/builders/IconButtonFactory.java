package app.portal.builders;

/**
 * Registered under "iconbutton"; every call builds a new IconButtonView, and the shared INSTANCE
 * holds no state of its own.
 */
final class IconButtonFactory extends W4.k_2 implements V4.p_2 {
    public static final IconButtonFactory INSTANCE = new IconButtonFactory();

    @Override
    public final Object l(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    IconButtonFactory() {
        super(2, IconButtonView.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final IconButtonView create(ViewMaker p0, ContainerBuilder p1) {
        W4.n_2.f(p0, "p0");
        W4.n_2.f(p1, "p1");
        return new IconButtonView(p0, p1);
    }
}
