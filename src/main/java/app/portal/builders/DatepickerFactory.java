package app.portal.builders;

/**
 * Registered under "datepicker"; each call returns a new DatePickerBuilder, and the singleton
 * INSTANCE keeps no state between elements.
 */
final class DatepickerFactory extends W4.k_2 implements V4.p_2 {
    public static final DatepickerFactory INSTANCE = new DatepickerFactory();

    @Override
    public final Object l(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    DatepickerFactory() {
        super(2, DatePickerBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final DatePickerBuilder create(ViewMaker p0, ContainerBuilder p1) {
        W4.n_2.f(p0, "p0");
        W4.n_2.f(p1, "p1");
        return new DatePickerBuilder(p0, p1);
    }
}
