/*
 * Maps the "datepicker" tag to DatePickerBuilder. Each invocation yields a separate builder, while
 * the factory itself holds no state and is shared through INSTANCE.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class DatepickerFactory extends FunctionReferenceImpl implements Function2 {
    public static final DatepickerFactory INSTANCE = new DatepickerFactory();

    /**
     * Untyped entry point. A wrong argument type surfaces as ClassCastException, which
     * createElement wraps in IllegalStateException.
     */
    @Override
    public final Object invoke(Object secondArg, Object firstArg) {
        return create((ViewMaker) secondArg, (ContainerBuilder) firstArg);
    }

    DatepickerFactory() {
        super(2, DatePickerBuilder.class, "<init>", "<init>(Lcom/fenbeza/portal/viewimpl/ViewMaker;Lcom/fenbeza/portal/viewimpl/ContainerViewBuilder;)V", 0);
    }

    public final DatePickerBuilder create(ViewMaker p0, ContainerBuilder p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new DatePickerBuilder(p0, p1);
    }
}
