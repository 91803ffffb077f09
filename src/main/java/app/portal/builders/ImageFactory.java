package app.portal.builders;

/**
 * The "image" tag maps here and produces a PortalImageElement; secondArg must be the ViewMaker,
 * firstArg the parent builder.
 */
final class ImageFactory extends W4.k_2 implements V4.p_2 {
    public static final ImageFactory INSTANCE = new ImageFactory();

    @Override
    public final Object l(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    ImageFactory() {
        super(2, PortalImageElement.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final PortalImageElement create(ViewMaker p0, ContainerBuilder p1) {
        W4.n_2.f(p0, "p0");
        W4.n_2.f(p1, "p1");
        return new PortalImageElement(p0, p1);
    }
}
