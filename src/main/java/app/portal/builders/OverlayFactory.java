package app.portal.builders;

/**
 * Registered under "overlay"; returns a new FrameContainerBuilder each call, so children of an
 * overlay go into that container.
 */
final class OverlayFactory extends W4.o_2 implements V4.p_2 {
    public static final OverlayFactory INSTANCE = new OverlayFactory();

    @Override
    public final Object l(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    OverlayFactory() {
        super(2);
    }

    public final AbstractViewBuilder create(ViewMaker vm, ContainerBuilder pb) {
        W4.n_2.f(vm, "vm");
        W4.n_2.f(pb, "pb");
        return new FrameContainerBuilder(vm, pb, 0, 4, null);
    }
}
