package app.portal.builders;

/**
 * Registered under "button"; returns a new ButtonBuilder each call, and the shared INSTANCE holds
 * no state.
 */
final class ButtonFactory extends W4.o_2 implements V4.p_2 {
    public static final ButtonFactory INSTANCE = new ButtonFactory();

    @Override
    public final Object l(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    ButtonFactory() {
        super(2);
    }

    public final AbstractViewBuilder create(ViewMaker vm, ContainerBuilder pb) {
        W4.n_2.f(vm, "vm");
        W4.n_2.f(pb, "pb");
        return new ButtonBuilder(vm, pb, 0, 4, null);
    }
}
