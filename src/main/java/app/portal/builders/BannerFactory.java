package app.portal.builders;

/**
 * Registered under "banner"; l casts secondArg to ViewMaker and firstArg to ContainerBuilder,
 * matching createElement's argument order.
 */
final class BannerFactory extends W4.k_2 implements V4.p_2 {
    public static final BannerFactory INSTANCE = new BannerFactory();

    @Override
    public final Object l(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    BannerFactory() {
        super(2, BannerBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final BannerBuilder create(ViewMaker p0, ContainerBuilder p1) {
        W4.n_2.f(p0, "p0");
        W4.n_2.f(p1, "p1");
        return new BannerBuilder(p0, p1);
    }
}
