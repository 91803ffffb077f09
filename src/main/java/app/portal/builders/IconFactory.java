package app.portal.builders;

/**
 * Registered under "icon"; l takes secondArg as the ViewMaker and firstArg as the parent, matching
 * createElement's call order.
 */
final class IconFactory extends W4.k_2 implements V4.p_2 {
    public static final IconFactory INSTANCE = new IconFactory();

    @Override
    public final Object l(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    IconFactory() {
        super(2, IconImageView.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final IconImageView create(ViewMaker p0, ContainerBuilder p1) {
        W4.n_2.f(p0, "p0");
        W4.n_2.f(p1, "p1");
        return new IconImageView(p0, p1);
    }
}
