/*
 * Function reference that ButtonBuilder registers for the margin attribute; invoking it forwards
 * the attribute text to that builder's setMargin through applyMargin and returns Unit.
 */
package app.portal.builders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class MarginSetter extends FunctionReferenceImpl implements Function1 {
    MarginSetter(Object builder) {
        super(1, builder, ButtonBuilder.class, "margin", "margin(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        invoke((String) o);
        return Unit.INSTANCE;
    }

    public final void invoke(String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        ButtonBuilder.applyMargin((ButtonBuilder) receiver, p0);
    }
}
