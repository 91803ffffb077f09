package app.portal.builders;

final class HboxFactory extends W4.o_2 implements V4.p_2 {
    public static final HboxFactory INSTANCE = new HboxFactory();

    /**
     * createElement calls l(viewMaker, parent), so secondArg must be the ViewMaker and firstArg
     * the parent.
     */
    @Override
    public final Object l(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    HboxFactory() {
        super(2);
    }

    public final AbstractViewBuilder create(ViewMaker vm, ContainerBuilder pb) {
        W4.n_2.f(vm, "vm");
        W4.n_2.f(pb, "pb");
        return new FlexboxContainerBuilder(vm, pb, 0, 4, null);
    }
}
