package app.portal.builders;

/**
 * Registered under "avatarpicker"; each call returns a new AvatarPickerBuilder, and the singleton
 * INSTANCE is shared by every ViewMaker.
 */
final class AvatarPickerFactory extends W4.k_2 implements V4.p_2 {
    public static final AvatarPickerFactory INSTANCE = new AvatarPickerFactory();

    @Override
    public final Object l(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    AvatarPickerFactory() {
        super(2, AvatarPickerBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final AvatarPickerBuilder create(ViewMaker p0, ContainerBuilder p1) {
        W4.n_2.f(p0, "p0");
        W4.n_2.f(p1, "p1");
        return new AvatarPickerBuilder(p0, p1);
    }
}
